/*
 * After the tab layout has been laid out, resizes each tab to the width of its text and gives it a
 * 5 dp margin on both sides. It reads each tab view's private text view field through reflection.
 */
package com.symerex.bayinteacher.common.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    public static void adjustTabSpacing(final TabLayout tabLayout) {
        // Posting defers the work until the layout has its child views, so the tab strip and the
        // text widths can be read.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Relies on the first child of the TabLayout being the LinearLayout that holds
                    // the tabs.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp5 = DensityUtils.dp2px(tabLayout.getContext(), 5);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView字段
                        Field mTextView = tabView.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);

                        TextView mTextViewValue = (TextView) mTextView.get(tabView);
                        // Padding is cleared so that the tab's width equals its text width.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，作为tabView的宽度
                        int width = mTextViewValue.getWidth();
                        if(width == 0){
                            // A zero width means the text has not been laid out yet. measure(0, 0)
                            // passes UNSPECIFIED specs, so the measured width is the text's
                            // natural width.
                            mTextViewValue.measure(0, 0);
                            width = mTextViewValue.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp5;
                        params.rightMargin = dp5;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    ThrowableExtension.printStackTrace(e);
                } catch (IllegalAccessException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }
}
