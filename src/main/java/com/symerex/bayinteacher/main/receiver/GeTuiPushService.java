package com.symerex.bayinteacher.main.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service handed to the push SDK's initialize. The push stand-in starts nothing, so this only has
 * to exist.
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
