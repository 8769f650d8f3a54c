/*
 * Helpers that map a level number to its icon, set view margins, and find out whether the screen
 * has a notch. Notch detection tries several device-specific probes, each through reflection or a
 * system feature flag and each failing quietly to "no". On API 28 and above it also asks the
 * platform for a DisplayCutout.
 */
package com.symerex.bayinteacher.common.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;

import com.symerex.bayinteacher.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LevelIconUtils {

    /**
     * Only levels 1 to 10 have an icon; any other value leaves the image as it was.
     */
    public static void setLevelImage(int level, ImageView imageView){
            switch (level){
                case 1:
                    imageView.setImageResource(R.mipmap.level1);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.level2);
                    break;
                case 3:
                    imageView.setImageResource(R.mipmap.level3);
                    break;
                case 4:
                    imageView.setImageResource(R.mipmap.level4);
                    break;
                case 5:
                    imageView.setImageResource(R.mipmap.level5);
                    break;
                case 6:
                    imageView.setImageResource(R.mipmap.level6);
                    break;
                case 7:
                    imageView.setImageResource(R.mipmap.level7);
                    break;
                case 8:
                    imageView.setImageResource(R.mipmap.level8);
                    break;
                case 9:
                    imageView.setImageResource(R.mipmap.level9);
                    break;
                case 10:
                    imageView.setImageResource(R.mipmap.level10);
                    break;
            }
    }

    /**
     * 设置ViewMargin
     */
    public static void setMargins2(View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left unchanged; requestLayout is needed
        // for the new margins to take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    public static boolean hasNotch(Activity activity){

        // The probes are joined with ||, so once one returns true the later ones are not run.
        boolean hasNotchSize = getSystemPropertyInt("ro.miui.notch",activity) == 1 ||
                hasHuaweiNotch(activity) ||
                hasOppoNotch(activity) ||
                hasFtFeatureNotch(activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getDisplayCutout returns null until the decor view has root insets, so calling this
            // before the window is attached can miss a cutout that the device-specific probes did
            // not report.
            return hasNotchSize || getDisplayCutout(activity) != null;
        }
        return hasNotchSize;
    }

    /**
     * Reads an integer system property through reflection on a hidden platform class, only on one
     * manufacturer's devices; everywhere else, and on any reflection failure, the result is 0.
     */
    public static int getSystemPropertyInt(String key, Activity act) {
        int value = 0;
        if (isXiaomi()) {
            try {
                Class<?> c = act.getClassLoader().loadClass("android.os.SystemProperties");
                Method get = c.getMethod("getInt", String.class, int.class);
                // getInt is static, so the receiver passed to invoke is ignored; the second
                // argument is the default returned when the property is unset.
                value = (int) (get.invoke(c, new String(key), new Integer(0)));
            } catch (ClassNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (NoSuchMethodException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return value;
    }


    public static boolean isXiaomi() {
        // An exact, case-sensitive match on the manufacturer string.
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }



    /**
     * Any Throwable, including a missing class or method, is swallowed and the result stays false.
     */
    public static boolean hasHuaweiNotch(Context  ctx) {
        boolean ret = false;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    public static int[] getHuaweiNotchSize(Context  ctx) {
        // This {0, 0} is returned whenever the reflective call fails; each failure is logged under
        // the tag "test".
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } catch (Throwable e) {
        }

        return ret;
    }

    /**
     * check whether is support notch
     * describe by android.util.FtFeature.isFeatureSupport() method
     */
    public static boolean hasFtFeatureNotch(Context ctx) {
        boolean ret = false;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // invoke gets the class object as receiver, which a static method ignores; the int
            // argument is passed as given, and any failure leaves the result false.
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * check whether is support notch
     * describe by the system feature com.oppo.feature.screen.heteromorphism
     */
    public static boolean hasOppoNotch(Context ctx) {
        // A plain system feature lookup with no reflection, so it needs no exception handling.
        return ctx.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }



    @Nullable
    public static DisplayCutout getDisplayCutout(Activity activity) {
        // Stays null below API 28, when the decor view has no root insets yet, or when the display
        // has no cutout.
        DisplayCutout displayCutout = null;
        View rootView = activity.getWindow().getDecorView();
        if (rootView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//Build.VERSION_CODES.P=28
            WindowInsets windowInsets = rootView.getRootWindowInsets();
            if (windowInsets != null) {
                displayCutout = windowInsets.getDisplayCutout();
            }
        }
        return displayCutout;
    }
}
