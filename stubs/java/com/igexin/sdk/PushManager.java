/*
 * Stand-in for com.igexin.sdk (not served; a push service): plain stand-in. No push server is
 * reached: nothing is registered, so there is no client id, tags go nowhere and no message ever
 * arrives.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
    }

    public void stopService(Context context) {
    }

    public void setTag(Context context, Tag[] tags, String sn) {
    }

    /**
     * Empty: the device never got an id from the push server.
     */
    public String getClientid(Context context) {
        return "";
    }
}
