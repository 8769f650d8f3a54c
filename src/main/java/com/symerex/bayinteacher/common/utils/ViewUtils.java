/*
 * Applies one of four DIN font weights to a TextView by loading the matching file from the app's
 * assets. Each call loads the typeface again, nothing is cached, and a missing asset file makes
 * createFromAsset throw.
 */
package com.symerex.bayinteacher.common.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.symerex.bayinteacher.App;

public class ViewUtils {
 
    /**
     * 设置DIN字体
     */
    public static void setDinBold(TextView Tv){
        Typeface font = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/DIN-Bold.otf");
        Tv.setTypeface(font);
    }
    public static void setDinMedium(TextView Tv){
        Typeface font = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/DIN-Medium.otf");
        Tv.setTypeface(font);
    }

    public static void setDinBlack(TextView Tv){
        Typeface font = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/DIN-Black.otf");
        Tv.setTypeface(font);
    }

    public static void setDinRegular(TextView Tv){
        Typeface font = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/DIN-Regular.otf");
        Tv.setTypeface(font);
    }

}
