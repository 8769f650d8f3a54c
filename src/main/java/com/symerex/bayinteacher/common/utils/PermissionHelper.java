package com.symerex.bayinteacher.common.utils;

/**
 * Permission checks for menus that open the camera or album.
 */
public class PermissionHelper extends PermissionUtils {
}
