/*
 * Swaps in a SwipeRecyclerView through the createRecyclerView hook, so every list method of the
 * parent class works on the swipe list. The menu creator and menu click listener are passed on to
 * that list.
 */
package com.symerex.bayinteacher.common.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * RefreshRecyclerView whose rows can be swiped open to show a menu. Set the menu before the
 * adapter.
 */
public class SwipeRefreshRecyclerView extends RefreshRecyclerView {

    public SwipeRefreshRecyclerView(Context context) {
        super(context);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRecyclerView(Context context) {
        // Called from the parent constructor, so the cast in getSwipeRecyclerView always holds.
        return new SwipeRecyclerView(context);
    }

    public SwipeRecyclerView getSwipeRecyclerView() {
        return (SwipeRecyclerView) getRecyclerView();
    }

    public void setMenuItem(SwipeMenuCreator creator) {
        getSwipeRecyclerView().setSwipeMenuCreator(creator);
    }

    public void setMenuItemListener(OnItemMenuClickListener listener) {
        getSwipeRecyclerView().setOnItemMenuClickListener(listener);
    }
}
