/*
 * Writes log lines under a fixed tag or a given one; String.valueOf turns a null message into the
 * text null.
 */
package com.symerex.bayinteacher.common.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "bayin";

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logTagged(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
