package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView that grows to show every item so it can sit inside another scrolling container.
 */
public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
        // Only the one-argument constructor turns off focus; views built from XML keep the
        // default.
        setFocusable(false);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使所有条目都展开显示
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

    }

    OnTouchInvalidPositionListener touchInvalidListener;

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        touchInvalidListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchInvalidListener == null) {
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            // A disabled view still consumes the touch if it is clickable, matching the behaviour
            // of View.
            return isClickable() || isLongClickable();
        }
        if (pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            // The grid still gets the event, but the listener's answer becomes the return value
            // for touches on empty space.
            super.onTouchEvent(event);
            return touchInvalidListener.onTouchInvalidPosition(event.getActionMasked());
        }

        return super.onTouchEvent(event);
    }


    public interface OnTouchInvalidPositionListener {
        /**
         * @see MotionEvent#ACTION_DOWN
         * @see MotionEvent#ACTION_MOVE
         * @see MotionEvent#ACTION_UP
         */
        /**
         * callback to judge if it is time to stop passing touch events to grid-view
         *
         * @param motionEvent one of MotionEvent.ACTION_*
         * @return true if you want to intercept the event, false otherwise.
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
