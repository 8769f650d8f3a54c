/*
 * Checks runtime permissions for camera and storage use. A permission set counts as granted only
 * when every permission in it is granted.
 */
package com.symerex.bayinteacher.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks for the camera and storage.
 */
public class PermissionUtils {

    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public boolean needsRuntimePermission() {
        // Runtime permission requests exist from Android 6.0 (API 23, VERSION_CODES.M) onward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        return hasSelfPermissions(context, permissions);
    }

    public String[] getCameraPermissions() {
        // A copy is returned, so a caller that changes the array cannot alter the shared constant.
        return CAMERA_PERMISSIONS.clone();
    }

    public String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS.clone();
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted; an empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
