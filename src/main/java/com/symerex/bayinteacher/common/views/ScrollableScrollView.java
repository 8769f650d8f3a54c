/*
 * ScrollView that leaves horizontal drags to its children. Once a move is mainly horizontal and
 * beyond the touch slop, it declines to intercept for the rest of that gesture, while other moves
 * go to the normal ScrollView logic.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollableScrollView extends ScrollView {

    /**
     * True while the current gesture has been judged horizontal; it is reset on down, up and
     * cancel.
     */
    private boolean intercepting;
    private float   downX, downY;
    private float   touchSlop;

    public ScrollableScrollView(Context context) {
        this(context, null);
    }

    public ScrollableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                intercepting = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (intercepting) {
                    return false;
                }
                final float dx = Math.abs(downX - x);
                final float dy = Math.abs(downY - y);


                // Example with a slop of 16: down at (100, 100) and a move to (130, 110) give dx
                // 30 and dy 10, so the gesture is marked horizontal and left to the child.
                if (dx > dy && dx > touchSlop) {
                    intercepting = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                intercepting = false;
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

}
