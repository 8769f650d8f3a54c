/*
 * Opens ModifyHeadDialog's image picker at once if both storage permissions are already granted,
 * otherwise asks the system for them with request code 3.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import com.symerex.bayinteacher.common.utils.PermissionUtils;

final class ModifyHeadPermissionHelper {

    private static final String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(final ModifyHeadDialog checkHoldTableFragment) {

        if (PermissionUtils.hasSelfPermissions(checkHoldTableFragment.getActivity(), storagePermissions)) {
            checkHoldTableFragment.openImagePicker();
        } else {
            checkHoldTableFragment.requestPermissions(storagePermissions, 3);
        }


    }



}
