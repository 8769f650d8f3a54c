/*
 * ViewPager that forces its height to an exact value at measure time whenever a height is recorded
 * for the current page index. setCurrentItem without a flag switches pages without animation.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 按当前页记录的高度进行测量的ViewPager
 */

public class ScrollableViewPager extends ViewPager {
    private int currentPosition;
    /**
     * Maps a page index to a height in pixels; every measure looks it up with the current item.
     */
    private Map<Integer, Integer> pageHeights = new HashMap<>(2);

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a recorded height for the current page, the pager is measured as its parent asks.
        currentPosition = getCurrentItem();
        if (pageHeights.containsKey(currentPosition)) {
            int height = pageHeights.get(currentPosition);
            // EXACTLY overrides whatever height mode the parent passed in.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll){
        super.setCurrentItem(item,smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Always jumps to the page without smooth scrolling.
        super.setCurrentItem(item, false);
    }

}
