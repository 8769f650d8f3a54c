package com.symerex.bayinteacher.main.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service registered with the push SDK to receive its messages. The push stand-in delivers none.
 */
public class GeTuiIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
