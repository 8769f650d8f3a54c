/*
 * Stand-in for top.zibin.luban (not served): told, on the main thread, when compression starts,
 * with the resulting file, or with the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
