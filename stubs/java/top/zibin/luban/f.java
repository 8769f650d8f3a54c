/*
 * Stand-in for top.zibin.luban (not served): f is the shrunk name of OnCompressListener:
 * a() = onStart, a(File) = onSuccess, a(Throwable) = onError.
 */
package top.zibin.luban;

import java.io.File;

public interface f {
    void a();

    void a(File file);

    void a(Throwable e);
}
