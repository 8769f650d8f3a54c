/*
 * Stand-in for top.zibin.luban (not served): e is the shrunk name of Luban, e.a(context) =
 * Luban.with(context).
 */
package top.zibin.luban;

import android.content.Context;

public class e {
    public static Luban.Builder a(Context context) {
        return Luban.with(context);
    }
}
