/*
 * ScrollView that forwards every scroll-position change to one optional listener, passing itself
 * along with the new and previous offsets. The listener is set or replaced through
 * setScrollViewListener, and passing null stops the callbacks.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollChangedListener scrollListener;

    public MyScrollView(Context context) {
        super(context);
        scrollListener = null;
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollListener = null;
    }
    /**
     * Replaces any earlier listener; only one receives callbacks.
     */
    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollListener=scrollViewListener;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollListener = null;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // 如果需要监听，需要设置set方法。然后调用listener的onScrollChanged2
        if (scrollListener != null)
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(MyScrollView myScrollView, int x, int y, int oldx, int oldy);
    }
}
