/*
 * File helpers over the application's folders. ensureDir creates a folder when needed and returns
 * its absolute path with a trailing separator, which the folder getters pass on. delete and size
 * walk a tree recursively, and the cache methods apply them to the internal and external cache
 * folders. readFileAsBase64 loads the whole file into memory before encoding it.
 */
package com.symerex.bayinteacher.common.utils;

import android.util.Base64;

import com.symerex.bayinteacher.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * App folders (each path ends with "/"), base64 reading, deleting, and the size and clearing of
 * the app's cache folder.
 */
public class FileUtils2 {

    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static File baseDir() {
        // getExternalFilesDir returns null when shared storage is not available; the internal
        // files folder is used in that case.
        File dir = App.getInstance().getExternalFilesDir(null);
        return dir != null ? dir : App.getInstance().getFilesDir();
    }

    public static String getAppDirectory() {
        return ensureDir(new File(baseDir(), "bayin"));
    }

    public static String getImageTempDirectory() {
        return ensureDir(new File(App.getInstance().getCacheDir(), "image_temp"));
    }

    public static String readFileAsBase64(String path) {
        InputStream in = null;
        try {
            File file = new File(path);
            // The buffer is sized from the file length at open time; the loop fills it until it is
            // full or the stream ends, and only the off bytes actually read are encoded.
            byte[] data = new byte[(int) file.length()];
            in = new FileInputStream(file);
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file gives an empty string, not null.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean deleteFileOrDir(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        // Children go first because File.delete cannot remove a non-empty folder. The result only
        // says whether the top file or folder was removed, and a missing path gives false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Size of the app's internal and external cache folders, as text such as "1.25MB".
     */
    public static String getCacheSize() {
        long bytes = size(App.getInstance().getCacheDir()) + size(App.getInstance().getExternalCacheDir());
        return formatSize(bytes);
    }

    /**
     * Deletes everything inside the app's internal and external cache folders.
     */
    public static void clearCache() {
        clearChildren(App.getInstance().getCacheDir());
        clearChildren(App.getInstance().getExternalCacheDir());
    }

    private static void clearChildren(File dir) {
        if (dir == null) {
            return;
        }
        // Only the contents are removed and the cache folders themselves stay; a null folder, such
        // as an absent external cache, is skipped.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        // Each step divides by 1024: 1,310,720 bytes is 1280.00KB, which is not under 1024, so the
        // result is 1.25MB. Locale.US keeps the decimal point a dot.
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
