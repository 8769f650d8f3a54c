/*
 * Saves a Bitmap to a file as JPEG, creates any missing parent folders first, and reports success
 * as a boolean.
 */
package com.symerex.bayinteacher.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as JPEG to path, creating the parent folder. Returns false on failure.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // A null bitmap or path returns false without touching the disk.
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // 100 is the highest quality Bitmap.compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
