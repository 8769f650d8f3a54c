/*
 * ListView measured against an effectively unlimited height bound, so it reports the full height
 * of all its rows instead of a scrollable window.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shifting right by 2 keeps the size within the 30 bits that MeasureSpec leaves beside its two
     * mode bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使所有条目都展开显示
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
