/*
 * ScrollView that takes over a touch gesture once the finger has moved vertically farther than the
 * system touch slop. Vertical drags then scroll this view instead of a nested child such as a
 * RecyclerView.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 嵌套滚动ScrollView与RecyclerView，解决滑动冲突
 */

public class ScrollViewWithRecyclerView extends ScrollView {
    private int touchSlop;
    private int lastTouchY;

    public ScrollViewWithRecyclerView(Context context) {
        super(context);
        setSlop(context);
    }

    public ScrollViewWithRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public ScrollViewWithRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                flag = false;
                // Raw screen Y is used, so the measured distance is not affected by this view
                // scrolling under the finger.
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) ev.getRawY() - lastTouchY;
                // Distance is measured from the down point: with a slop of 16 px, a move from 500
                // to 520 gives 20 and intercepts. Horizontal motion plays no part in the decision.
                if (Math.abs(dy) > touchSlop) {
                    flag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                flag = false;
                break;
            default:
                break;
        }
        return flag || super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
