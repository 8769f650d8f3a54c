package com.symerex.bayinteacher.common.views.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.common.views.recyclerview.base.SpacingItemDecoration;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down runs the refresh action; scrolling to
 * the last row runs the load-more action once until the caller finishes it. After showNoMore the
 * list ends with a "没有更多了" footer and load-more stays off until it is opened again. A
 * BaseRecyclerAdapter's header view is shown above its rows, and its showNoMore also ends the list.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;

    private final RecyclerView recyclerView;
    private final FooterAdapter footerAdapter = new FooterAdapter();
    private Callback2 refreshAction;
    private Callback2 loadMoreAction;
    private boolean loadMoreEnabled = true;
    private int footerState = STATE_IDLE;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = createRecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setColorSchemeColors(0xFFFF9F00);
        setEnabled(false);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshAction != null) {
                    refreshAction.execute();
                } else {
                    setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * The list view this layout wraps; subclasses may supply their own kind.
     */
    protected RecyclerView createRecyclerView(Context context) {
        return new RecyclerView(context);
    }

    private void checkLoadMore() {
        if (loadMoreAction == null || !loadMoreEnabled || footerState != STATE_IDLE || isRefreshing()
                || footerAdapter.innerNoMore()) {
            return;
        }
        RecyclerView.Adapter inner = footerAdapter.inner;
        if (inner == null || inner.getItemCount() == 0 || recyclerView.canScrollVertically(1)) {
            return;
        }
        footerState = STATE_LOADING;
        footerAdapter.notifyDataSetChanged();
        loadMoreAction.execute();
    }

    // ---- setup ----

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        footerAdapter.applySpan(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        footerAdapter.setInner(adapter);
        recyclerView.setAdapter(footerAdapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Space of the given dp below and beside every row.
     */
    public void setItemSpace(int dp) {
        int px = DensityUtils.dp2px(getContext(), dp);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, px));
    }

    public void moveToPosition(int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public void setRefreshAction(Callback2 action) {
        this.refreshAction = action;
        setEnabled(action != null);
    }

    public void setLoadMoreAction(Callback2 action) {
        this.loadMoreAction = action;
    }

    // ---- refresh end ----

    public void dismissRefresh() {
        setRefreshing(false);
        if (footerState == STATE_LOADING) {
            setFooterState(STATE_IDLE);
        }
    }

    public void dismissSwipeRefresh() {
        dismissRefresh();
    }

    public void stopRefresh() {
        dismissRefresh();
    }

    public void finishRefresh() {
        dismissRefresh();
    }

    public void refreshComplete() {
        dismissRefresh();
    }

    // ---- load-more end ----

    public void finishLoadMore() {
        if (footerState == STATE_LOADING) {
            setFooterState(STATE_IDLE);
        }
    }

    public void loadMoreComplete() {
        finishLoadMore();
    }

    public void finishLoading() {
        setRefreshing(false);
        finishLoadMore();
    }

    /**
     * Shows the "no more" footer and stops further load-more.
     */
    public void showNoMore() {
        setRefreshing(false);
        setFooterState(STATE_NO_MORE);
    }

    public void setNoMoreData() {
        showNoMore();
    }

    public void loadMoreEnd() {
        showNoMore();
    }

    public void finishLoadMoreWithNoMore() {
        showNoMore();
    }

    /**
     * Hides the "no more" footer and lets scrolling to the end load more again.
     */
    public void showLoadMore() {
        loadMoreEnabled = true;
        setFooterState(STATE_IDLE);
    }

    public void openLoadMore() {
        showLoadMore();
    }

    public void enableLoadMore() {
        showLoadMore();
    }

    public void hideNoMore() {
        showLoadMore();
    }

    private void setFooterState(int state) {
        if (footerState != state) {
            footerState = state;
            footerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the wrapped adapter's rows followed by one footer row while loading more or at the end.
     */
    /** Keeps the footer's text: a swipe-menu list puts the holder's itemView inside its own layout. */
    private static class FooterHolder extends RecyclerView.ViewHolder {
        final TextView text;

        FooterHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_FOOTER = 0x7FF0F00F;
        private static final int TYPE_HEADER = 0x7FF0F00E;

        RecyclerView.Adapter inner;

        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dataArrived();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dataArrived();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        /**
         * New rows end a running load-more, even when the caller does not say so.
         */
        void dataArrived() {
            if (footerState == STATE_LOADING) {
                footerState = STATE_IDLE;
            }
        }

        void setInner(RecyclerView.Adapter adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(observer);
            }
            notifyDataSetChanged();
        }

        View headerView() {
            return inner instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) inner).getHeaderView() : null;
        }

        int headerCount() {
            return headerView() != null ? 1 : 0;
        }

        boolean innerNoMore() {
            return inner instanceof BaseRecyclerAdapter && ((BaseRecyclerAdapter) inner).isNoMore();
        }

        void applySpan(RecyclerView.LayoutManager lm) {
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        if (type == TYPE_FOOTER || type == TYPE_HEADER) {
                            return grid.getSpanCount();
                        }
                        return old == null ? 1 : old.getSpanSize(position - headerCount());
                    }
                });
            }
        }

        private boolean hasFooter() {
            return inner != null && inner.getItemCount() > 0 && (footerState != STATE_IDLE || innerNoMore());
        }

        @Override
        public int getItemCount() {
            int count = (inner == null ? 0 : inner.getItemCount()) + headerCount();
            return hasFooter() ? count + 1 : count;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            if (hasFooter() && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headerCount());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View header = headerView();
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(header) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(0xFF999999);
                int pad = DensityUtils.dp2px(parent.getContext(), 12);
                tv.setPadding(pad, pad, pad, pad);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(lp);
                return new FooterHolder(tv);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            if (type == TYPE_FOOTER) {
                boolean end = footerState == STATE_NO_MORE || (footerState == STATE_IDLE && innerNoMore());
                ((FooterHolder) holder).text.setText(end ? "没有更多了" : "正在加载...");
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            inner.onBindViewHolder(holder, position - headerCount());
        }

        /** Keeps its text view: a swipe list wraps each item view, the footer's too, in its menu layout. */
        class FooterHolder extends RecyclerView.ViewHolder {
            final TextView text;

            FooterHolder(TextView text) {
                super(text);
                this.text = text;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type != TYPE_FOOTER && type != TYPE_HEADER && inner != null) {
                inner.onViewRecycled(holder);
            }
        }
    }
}
