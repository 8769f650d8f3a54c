/*
 * Reports the current connection type from the ConnectivityManager's active NetworkInfo.
 */
package com.symerex.bayinteacher.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.symerex.bayinteacher.App;

public class NetworkUtils {

    public enum NetworkState {
        NETWORK_NO, NETWORK_WIFI, NETWORK_MOBILE, NETWORK_UNKNOWN
    }

    public static NetworkState getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No manager, no active network, or a network that is not connected all count as
        // NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NetworkState.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkState.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkState.NETWORK_MOBILE;
        }
        // A connected network of any other type, such as Ethernet, gives NETWORK_UNKNOWN.
        return NetworkState.NETWORK_UNKNOWN;
    }
}
