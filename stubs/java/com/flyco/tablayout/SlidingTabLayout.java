/*
 * Stand-in for com.flyco.tablayout (not served): a scrollable strip of tab titles bound to a
 * ViewPager. The titles come from the pager adapter's getPageTitle; tapping a tab turns the pager,
 * turning the pager moves the selection (bold, dark text and an underline).
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab strip whose titles come from the bound ViewPager's adapter: a tap turns the pager, and a
 * page change restyles the tabs and scrolls the chosen one into view. Unlike the library, which
 * reads its tl_ layout attributes, this stub ignores the attributes it is given, so colours, text
 * size and indicator size stay fixed.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabs();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF42B4FF);
    }

    /**
     * A null pager throws NullPointerException here, and a pager with no adapter gives an empty
     * strip, whereas the library throws IllegalStateException for either.
     */
    public void setViewPager(ViewPager vp) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles and selects the pager's current page.
     */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = dp(12);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            title.setPadding(pad, 0, pad, 0);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Equal weights share out the width when the tabs are narrower than the strip.
            tabs.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabs();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabs.getChildAt(tab);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) tabs.getChildAt(i);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            title.getPaint().setFakeBoldText(selected);
            title.invalidate();
        }
        View selected = tabs.getChildAt(currentTab);
        if (selected != null) {
            smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabs.getChildAt(currentTab);
        if (selected == null) {
            return;
        }
        // A short bar under the middle of the selected title.
        float barWidth = Math.min(dp(20), selected.getWidth());
        float left = selected.getLeft() + (selected.getWidth() - barWidth) / 2f;
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - dp(2), left + barWidth, bottom, indicatorPaint);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
