/*
 * Builds its whole layout in code: a vertical column with a centred title, a scrollable content
 * area and a close label that dismisses the dialog. The window is made transparent, pinned to the
 * bottom, full width and half the screen height. The result is a white panel with rounded top
 * corners rising from the bottom edge.
 */
package com.symerex.bayinteacher.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.symerex.bayinteacher.common.utils.DensityUtils;

/**
 * Sheet at the bottom of the screen with a title, scrollable text and a close button.
 */
public class CustomBottomDialog extends Dialog {

    public CustomBottomDialog(Context context, String title, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = DensityUtils.dp2px(context, 10);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // two top corners are rounded to 10 dp, and the bottom ones stay square against the screen
        // edge.
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(bg);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        ScrollView scroll = new ScrollView(context);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(0xFF666666);
        contentView.setPadding(0, pad, 0, pad);
        scroll.addView(contentView);
        // Height 0 with weight 1 lets the scroll area take whatever height the title and close
        // label leave. Long content then scrolls instead of pushing the close label off the panel.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        close.setTextColor(0xFFFF9F00);
        close.setPadding(0, pad / 2, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window lets the rounded corners of the panel show, instead of a
            // rectangle behind them.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            // Half the display height, so a 1920 px tall screen gives a 960 px sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 2);
        }
    }
}
