/*
 * Watches every global layout of the activity's decor view and compares the visible window height
 * with the last height it settled on. The first layout only records a baseline. After that, a drop
 * of more than 200 px is reported as the keyboard shown and a rise of more than 200 px as hidden,
 * each with the size of the change. Only then does the baseline move.
 */
package com.symerex.bayinteacher.common.views;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, judged from the visible height of the window.
 */
public class KeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static void setListener(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                int diff = lastVisibleHeight - visibleHeight;
                // A change of more than 200 px counts as the keyboard moving.
                if (diff > 200) {
                    listener.onKeyboardShown(diff);
                    // Smaller changes leave the baseline untouched, so several small steps add up
                    // until together they pass 200 px.
                    lastVisibleHeight = visibleHeight;
                } else if (diff < -200) {
                    listener.onKeyboardHidden(-diff);
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }
}
