package com.symerex.bayinteacher.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * Version name from the package info, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
