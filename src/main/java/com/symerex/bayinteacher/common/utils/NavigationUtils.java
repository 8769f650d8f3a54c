package com.symerex.bayinteacher.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NavigationUtils {

    /**
     * Hands the place to a map app through a geo: intent; tells the user when no map app is there.
     */
    public static void openMapNavigation(Context context, String address, String latitude, String longitude) {
        String label = address == null ? "" : address;
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(label) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到地图应用");
        }
    }
}
