/*
 * Builds in code a rounded, semi-transparent black panel holding a spinner and a message line,
 * inside a dialog whose own window background is transparent. The message line starts hidden, and
 * setMessage shows it only for non-empty text. Neither the back key nor a touch outside closes the
 * dialog, so it stays up until code dismisses it.
 */
package com.symerex.bayinteacher.common.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symerex.bayinteacher.common.utils.DensityUtils;

/**
 * Modal spinner with an optional message; back does not close it.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = DensityUtils.dp2px(context, 20);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC (204 of 255) makes the panel about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.dp2px(context, 8));
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, DensityUtils.dp2px(context, 10), 0, 0);
        // Kept GONE until setMessage gets text, so a spinner with no message has no empty gap
        // below it.
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the line again.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
