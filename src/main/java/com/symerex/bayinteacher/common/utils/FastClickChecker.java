package com.symerex.bayinteacher.common.utils;

import android.os.SystemClock;

/**
 * Tells a repeated tap within a short interval of the previous one.
 */
public class FastClickChecker {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
