/*
 * Binds the tab views and a ViewPager in both directions through one select routine, which records
 * currentPosition, marks the chosen tab and notifies the listener. setViewPager reads the layout's
 * children and the pager's adapter only once, so it must run after both exist; tabs built then are
 * not rebuilt if the adapter changes later. A tab tap moves the pager, while a page change only
 * updates the tabs. The listener fires once per real change, whichever side started it.
 */
package com.symerex.bayinteacher.common.views.bottom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar bound to a ViewPager: tapping a tab shows its page, and paging selects its tab.
 * The tabs are the BottomBar children from the layout; without any, one tab per page is built,
 * titled by the pager's page title or, failing that, "首页" and "我的".
 */
public class BottomBarLayout extends LinearLayout {

    private static final String[] DEFAULT_TITLES = {"首页", "我的"};

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBar bottomBar, int currentPosition, int lastPosition);
    }

    private final List<BottomBar> bars = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    /**
     * Index into bars of the selected tab; it starts at the pager's current item once setViewPager
     * runs.
     */
    private int currentPosition;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        collectBars();
        for (int i = 0; i < bars.size(); i++) {
            final int index = i;
            bars.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, true);
                }
            });
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, false);
            }
        });
        // Syncs the first highlight with the pager without calling the listener, because select is
        // bypassed here.
        currentPosition = pager.getCurrentItem();
        updateSelection();
    }

    public void setCurrentItem(int position) {
        select(position, true);
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    /**
     * Valid only after setViewPager has filled bars; an out-of-range position throws from
     * ArrayList.get.
     */
    public BottomBar getBottomItem(int position) {
        return bars.get(position);
    }

    private void collectBars() {
        bars.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBar) {
                bars.add((BottomBar) getChildAt(i));
            }
        }
        if (!bars.isEmpty()) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter, two default tabs are built. With an adapter of three pages and no
        // page titles, the tabs read "首页", "我的" and "3".
        int count = adapter != null ? adapter.getCount() : DEFAULT_TITLES.length;
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter != null ? adapter.getPageTitle(i) : null;
            if (title == null || title.length() == 0) {
                title = i < DEFAULT_TITLES.length ? DEFAULT_TITLES[i] : String.valueOf(i + 1);
            }
            BottomBar bar = new BottomBar(getContext());
            bar.setText(title);
            // Width 0 with weight 1 gives every built tab an equal share of the row.
            addView(bar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            bars.add(bar);
        }
    }

    private void select(int position, boolean fromTab) {
        // Positions that have no tab are ignored, including every position before setViewPager has
        // run.
        if (position < 0 || position >= bars.size()) {
            return;
        }
        int last = currentPosition;
        // currentPosition is set before the pager moves. The onPageSelected that setCurrentItem
        // triggers then re-enters select with last equal to position, so the listener does not
        // fire a second time.
        currentPosition = position;
        if (fromTab && viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
        updateSelection();
        // Tapping the already selected tab redraws the tabs but does not notify.
        if (listener != null && position != last) {
            listener.onItemSelected(bars.get(position), position, last);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setSelected(i == currentPosition);
        }
    }
}
