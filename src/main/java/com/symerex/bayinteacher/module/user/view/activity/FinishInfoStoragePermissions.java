/*
 * Gates FinishInfoActivity's gallery on read and write external storage permissions.
 * requestStoragePermission opens the gallery at once if both are held, and otherwise requests them
 * with REQUEST_STORAGE. The activity must forward its permission result to
 * onStoragePermissionResult. That method ignores other codes and opens the gallery only when every
 * permission was granted. On denial it picks between the never-ask-again and plain denial
 * messages.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FinishInfoStoragePermissions {

  private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Ties the request to its result; onStoragePermissionResult ignores any other code.
   */
  private static final int REQUEST_STORAGE = 1;

  static void requestStoragePermission(FinishInfoActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
      // Storage permissions have been granted
      activity.openGallery();
    } else {
      // Permissions have not been granted yet. Request them directly
      ActivityCompat.requestPermissions(activity, storagePermissions,REQUEST_STORAGE);
    }
  }

  /**
   * Processes the result for a storage permission request by checking if the request code is
   * {@code REQUEST_STORAGE} and if all permissions are granted. If they are,
   * {@link com.symerex.bayinteacher.module.user.view.activity.FinishInfoActivity#openGallery()} is called.
   * If they are not, the activity is told whether the user chose never to be asked again or
   * simply denied the request.
   *
   * @param requestCode  The request code passed in
   *                     {@link android.app.Activity#onRequestPermissionsResult(int, String[],
   *                     int[])}.
   * @param grantResults The grant results for the permission request.
   */
  static void onStoragePermissionResult(FinishInfoActivity activity, int requestCode,
      int[] grantResults) {

    if (requestCode == REQUEST_STORAGE) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // Permission has been granted.
        activity.openGallery();
      } else {
        // After a denial, a false rationale flag means the system will no longer prompt, so this
        // case is treated as never-ask-again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
          // The user chose never to be asked again.
          activity.showPermissionNeverAskAgain();
        } else {
          activity.showFilePermissionDenied();
        }
      }
    }

  }
}
