/*
 * Checks and requests location access for AddressSearchActivity and reports the outcome back to it
 * through one of three of its methods. The request is sent with code 0, and handlePermissionResult
 * only acts on that code.
 */
package com.symerex.bayinteacher.main.view.activity;

import android.support.v4.app.ActivityCompat;

final class AddressSearchPermissions {
    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private AddressSearchPermissions() {
    }

    /**
     * If every listed permission is already held, onMapReady runs at once; otherwise the system
     * dialog is shown and the answer arrives later through handlePermissionResult.
     */
    static void requestLocationPermission(AddressSearchActivity target) {
        if(permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.onMapReady();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 0);
        }

    }

    static void handlePermissionResult(AddressSearchActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 0:
                if(permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.onMapReady();
                } else if(!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onCameraIdle();
                } else {
                    target.onLocationReady();
                }
            default:
        }
    }
}
