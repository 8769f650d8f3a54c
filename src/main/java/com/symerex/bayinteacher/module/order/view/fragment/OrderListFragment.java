/*
 * Shows one tab of goods orders, filtered by a status, with pull-to-refresh and load-more paging.
 * The page field is shared between each request and its answer. Refresh and any OrderStatusEvent
 * set page to 1; load-more adds one. OrderPresenter answers through onOrdersLoaded or
 * onLoadFailed, which check page to choose between replacing and appending. The fragment listens
 * on EventBus from onCreateView until onDestroyView.
 */
package com.symerex.bayinteacher.module.order.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.order.presenter.OrderPresenter;
import com.symerex.bayinteacher.module.order.view.adapter.OrderListAdapter;
import com.symerex.bayinteacher.module.shop.model.OrderListModel;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品订单列表：one tab of the order screen, the goods orders in one state ("all" for every state).
 */
public class OrderListFragment extends BaseLazyFragment implements OrderPresenter.OrderListListener {

    RefreshRecyclerView recyclerView;
    OrderListAdapter adapter;
    OrderPresenter presenter;
    /**
     * The callbacks assume page still holds the page of the request they answer.
     */
    int page = 1;
    /**
     * Passed unchanged to both the adapter and every loadOrders call.
     */
    private String status;

    public OrderListFragment() {
    }

    @SuppressLint("ValidFragment")
    public OrderListFragment(String status) {
        this.status = status;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cms_list_frag, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new OrderListAdapter(getActivity(), status);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // A refresh always restarts from the first page, so the answer replaces the list.
                page = 1;
                presenter.loadOrders(status, page);
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                page++;
                presenter.loadOrders(status, page);
            }
        });
        // Created before the first load; the refresh and load-more actions only run later, from
        // user gestures.
        presenter = new OrderPresenter(this);
        presenter.loadOrders(status, page);
        // Registered after presenter is set, because onMessageEvent calls it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An order paid, cancelled, confirmed, commented or deleted anywhere reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderStatusEvent event) {
        // Resets page so onOrdersLoaded clears the old list rather than appending to it.
        page = 1;
        presenter.loadOrders(status, page);
    }

    @Override
    public void onOrdersLoaded(OrderListModel response, int haveMore) {
        // A first-page answer replaces the list and stops the refresh spinner; later pages append.
        if (page == 1) {
            recyclerView.finishRefresh();
            adapter.clear();
        }
        adapter.addAll(response.orderList);
        // The empty view is shown only when the merged list has no orders.
        adapter.setShowEmpty(adapter.getData().size() == 0);
        adapter.notifyDataSetChanged();
        // haveMore is 1 while the server has further pages; any other value shows the no-more
        // footer.
        if (haveMore == 1) {
            // A first page reloaded after the last one had shown 没有更多了 opens the footer again.
            recyclerView.openLoadMore();
        } else {
            recyclerView.finishLoadMoreWithNoMore();
        }
    }

    @Override
    public void onLoadFailed() {
        // A failed first page shows an empty list instead of keeping stale orders.
        if (page == 1) {
            recyclerView.finishRefresh();
            adapter.clear();
            adapter.setShowEmpty(true);
            adapter.notifyDataSetChanged();
        } else {
            // Steps page back so the next load-more asks for the same page: page 3 fails, becomes
            // 2, and the retry asks for 3 again.
            page--;
            recyclerView.openLoadMore();
        }
    }
}
