/*
 * Reads the device's ANDROID_ID through the application's content resolver and turns a missing
 * value into an empty string.
 */
package com.symerex.bayinteacher.common.utils;

import android.provider.Settings;

import com.symerex.bayinteacher.App;

public class DeviceUtils {

    /**
     * The device's ANDROID_ID, "" when there is none.
     */
    public static String getAndroidId() {
        String id = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
