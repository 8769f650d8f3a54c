/*
 * Base for full-width popups that rise from the bottom of an activity and dim the rest of its
 * window while open. Subclasses supply createView. showAtBottom builds the content once, lowers
 * the window alpha to 0.5, and sets it back to 1 when the popup is dismissed.
 */
package com.symerex.bayinteacher.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup shown at the bottom of the screen, full width, dimming the window behind it. The content
 * comes from createView, built the first time it is shown.
 */
public abstract class BottomPopupWindow<T> extends PopupWindow {

    protected Context context;
    protected T data;

    public BottomPopupWindow(Context context, T data) {
        super(context);
        this.context = context;
        this.data = data;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View createView(T data);

    public void showAtBottom(final Activity activity) {
        // The view is created only on the first show and reused after that, so a later change to
        // data does not rebuild it.
        if (getContentView() == null) {
            setContentView(createView(data));
        }
        setBackgroundAlpha(activity, 0.5f);
        // The listener is set again on every show, so the alpha is restored on the activity passed
        // most recently.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
