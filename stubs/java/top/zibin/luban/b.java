/*
 * Stand-in for top.zibin.luban (not served): b is the shrunk name of CompressionPredicate,
 * a(path) = apply(path).
 */
package top.zibin.luban;

public interface b {
    boolean a(String path);
}
