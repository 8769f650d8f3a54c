/*
 * Row-wrapping container in which each child overlaps the previous one by spacing pixels. setUrls
 * and setOneUrls rebuild the children as ImageViews inflated from pie_image_item and passed to
 * ImageLoader with their url. onMeasure sums row widths and heights to size the container when no
 * exact size is given. onLayout repeats the wrapping to group children into rows, optionally
 * reverses each row, and places rows downward. Every child must carry MarginLayoutParams, since
 * both passes cast to that type.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PileLayout extends ViewGroup {
    private List<String> urls = new ArrayList<>();
    private boolean reverseOrder = true;
    /**
     * Horizontal overlap in pixels between neighbours in a row. Rows themselves are stacked with
     * no vertical gap or overlap.
     */
    private int spacing = 20;
    private List<List<View>> rows = new ArrayList<>();
    private Context context;

    public PileLayout(Context context) {
        super(context);
        this.context = context;
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Parallel to rows: entry i is the tallest margin-inclusive child height in row i, used as
     * that row's downward advance.
     */
    private List<Integer> rowHeights = new ArrayList<>();


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 先记录下自己的测量模式和宽高
        int longest = 0;// 最长的一行的累计宽度
        int heightTotal = 0;// 多行时的累计高度

        int width = 0;// 一行的累计宽度
        int height = 0;// 一行累计高度

        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);


        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 测量每一个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到child的lp
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // 当前子空间实际占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            /*
             * 如果加入当前child，则超出最大宽度，则的到目前最大宽度给width，累计height 然后开启新行
             */
            if (width + childWidth > selfWidth - getPaddingLeft() - getPaddingRight()) {
                // Wrapping closes the previous row: its height is added to the total and its width
                // is compared against longest. If even the first child is too wide, a zero-size
                // row is closed and that child starts a row alone.
                heightTotal += height;
                longest = Math.max(longest, width);
                height = childHeight;
                width = childWidth - spacing;
            } else {
                width += childWidth - spacing;
                height = Math.max(height, childHeight);
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lines的宽度比较存储最大
            if (i == count - 1) {
                longest = Math.max(width, longest);
                heightTotal += height;
            }

            // Each row's running width deducts spacing for every child, one more than the overlaps,
            // so spacing is added back once after the last child.
            if (i == count - 1) {
                longest = (longest + spacing);
            }
        }
        // Example: 300 pixels of width, no padding or margins, spacing 20 and three 100-pixel
        // children give running widths 80, 160 and 240, which all fit. longest becomes 240 + 20 =
        // 260, matching children at x 0, 80 and 160. With no children, both sizes are 0 unless the
        // spec is EXACTLY.
        setMeasuredDimension(selfWidthMode == MeasureSpec.EXACTLY ? selfWidth : longest,
                selfHeightMode == MeasureSpec.EXACTLY ? selfHeight : heightTotal);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are regrouped from scratch on every pass, so the in-place reverse below never flips
        // an already reversed row back.
        rows.clear();
        rowHeights.clear();

        int width = getWidth();

        List<View> mRow = new ArrayList<>();
        int lineUsedWidth = 0;// 横向累计宽度
        int lineHeight = 0;// 行的高度

        int count = getChildCount();// 子view个数
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            /*
             * 如果需要换行
             */
            if (lineUsedWidth + cWidth + lp.leftMargin + lp.rightMargin > width - getPaddingRight() - getPaddingLeft()) {
                // 记录lineHeight和当前行
                rowHeights.add(lineHeight);
                // The wrap test mirrors onMeasure but uses the laid-out width. If the first child
                // overflows, this leaves an empty leading row of height 0.
                rows.add(mRow);
                mRow = new ArrayList<>();
                lineUsedWidth = cWidth + lp.leftMargin + lp.rightMargin - spacing;
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
            } else// 如果不需要换行
            {
                lineUsedWidth += (cWidth + lp.leftMargin + lp.rightMargin) - spacing;
                lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            }
            mRow.add(child);
        }
        // The last row is never closed inside the loop, so it is added here. With no children,
        // this adds one empty row.
        rowHeights.add(lineHeight);
        rows.add(mRow);


        int left = getPaddingLeft();
        int top = getPaddingTop();

        int row = rows.size();
        for (int i = 0; i < row; i++) {
            List<View> rs = rows.get(i);
            // 当前行的所有的view
            int maxRowHeight = rowHeights.get(i);
            // 当前行的最大高度
            // 遍历当前行所有的View
            if (reverseOrder)
                Collections.reverse(rs);
            // Reversal moves positions only, not drawing order. With reverseOrder, the row's last
            // child goes leftmost and, being drawn after its neighbours, covers the overlapped
            // part to its right.
            for (int j = 0; j < rs.size(); j++) {
                View child = rs.get(j);
                // GONE children still took part in the row grouping above, but here they get no
                // position and add no width.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Advancing by the full width minus spacing makes the next child start spacing
                // pixels inside this one.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin - spacing;
            }
            left = getPaddingLeft();
            top += maxRowHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Only stored; the new spacing takes effect at the next measure and layout pass.
     */
    public void setSpWidth(int spWidth) {
        this.spacing = spWidth;
    }

    public void setFlag(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    /**
     * Copies the given items into the internal list, so later edits to the caller's list have no
     * effect here; all children are then rebuilt.
     */
    public void setUrls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        loadImages();
    }

    public void setOneUrls(String urls) {
        // Appends to the urls already held and rebuilds every child, not just the new one.
        this.urls.add(urls);
        loadImages();
    }

    private void loadImages() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < urls.size(); i++) {
            if (StringUtils.isNotEmpty(urls.get(i))) {
                // Inflating against this parent without attaching gives the view
                // MarginLayoutParams from generateLayoutParams, which the measure and layout casts
                // need. Urls that fail StringUtils.isNotEmpty get no view.
                ImageView imageView = (ImageView) inflater.inflate(R.layout.pie_image_item, this, false);
                ImageLoader.loadImage(urls.get(i), imageView);
                addView(imageView);
            }

        }
    }
}
