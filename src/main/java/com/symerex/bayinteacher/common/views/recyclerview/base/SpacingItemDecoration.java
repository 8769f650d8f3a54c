/*
 * Gives every RecyclerView item the same left, right and bottom offsets, in pixels.
 */
package com.symerex.bayinteacher.common.views.recyclerview.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpace;
    private int sideSpace;

    /**
     * @param sideSpace   左右间距
     * @param bottomSpace 底部间距
     */
    public SpacingItemDecoration(int sideSpace, int bottomSpace) {
        this.bottomSpace = bottomSpace;
        this.sideSpace = sideSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Runs first so the lines below overwrite its offsets; top keeps the value it set.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottomSpace;
        // With sideSpace 8, two items side by side end up 16 apart.
        outRect.right = sideSpace;
        outRect.left = sideSpace;
    }
}
