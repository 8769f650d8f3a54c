package com.symerex.bayinteacher.common.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Path of a picked video Uri.
 */
public class FileUtils3 {

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }
}
