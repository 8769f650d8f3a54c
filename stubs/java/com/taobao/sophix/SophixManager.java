/*
 * Stand-in for com.taobao.sophix (not served; a hot-fix service): plain stand-in, no patch is
 * ever fetched. killProcessSafely ends the app's own process, as the caller (exit on double back)
 * expects.
 */
package com.taobao.sophix;

import android.os.Process;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
