/*
 * Checks and requests location access for MainActivity with request code 2, and reports the result
 * back through the activity's onLocation callbacks.
 */
package com.symerex.bayinteacher.main.view.activity;

import android.support.v4.app.ActivityCompat;

final class MainPermissions {
    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private MainPermissions() {
    }

    static void requestLocationPermission(MainActivity target) {
        if(permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.onLocationGranted();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 2);
        }

    }

    /**
     * When every permission is granted, onLocationGranted runs. A refusal where no rationale
     * should be shown calls onLocationNeverAskAgain, and any other refusal calls onLocationDenied.
     * Other codes are ignored, so MainActivity can pass every result through here.
     */
    static void handlePermissionResult(MainActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 2:
                if(permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationGranted();
                } else if(!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
            default:
        }
    }
}
