/*
 * Lists orders fetched from getOrderMusicalList page by page in a pull-to-refresh list.
 * currentPage is shared state: refresh resets it to 1, load-more increments it, and onResume
 * resets it to 1 as well. All three call loadOrders, which fetches that page and merges it
 * into the adapter. Page 1 replaces the adapter contents and stops the refresh spinner, while
 * later pages append. Comparing the response's page with its page count decides whether load-more
 * stays open.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;
import com.symerex.bayinteacher.module.order.view.fragment.OrderListFragment;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;
import com.symerex.bayinteacher.module.user.view.adapter.OrderSchoolListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderMusicalActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @BindView(R.id.ll_content)
    LinearLayout llContent;


    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;

    private OrderSchoolListAdapter adapter;
    /**
     * One-based number of the page to request. Only page 1 clears the list.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_musical);
        ButterKnife.bind(this);
        initTitleBar("订单");

        initRecyclerView();
        initTabs();

    }

    /**
     * The first tab shows the course orders of recyclerView; the others page through the goods
     * orders by state (OrderListFragment).
     */
    private void initTabs() {
        titles.add("课程");
        fragments.add(new Fragment());
        String[][] states = {{"全部", "all"}, {"待付款", "payment_pending"}, {"待收货", "dispatched"}, {"待评价", "completed"}};
        for (String[] state : states) {
            titles.add(state[0]);
            fragments.add(new OrderListFragment(state[1]));
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles, false));
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                recyclerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        tabLayout.setViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OrderSchoolListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh starts over from the first page.
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                currentPage = 1;
                loadOrders();
            }
        });

        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // Advanced before the request is sent, so loadOrders asks for the following page;
                // after page 1, a load-more requests page 2.
                currentPage++;
                loadOrders();
            }
        });
    }

    /**
     * Runs on first show as well as on each return to the screen, so the list fills without a
     * pull. currentPage is reset to 1, so each such load clears the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        loadOrders();
    }

    private void loadOrders() {
        ApiClient.INSTANCE.getApiService().getMyOrders(String.valueOf(currentPage)).compose(ApiClient.INSTANCE.applySchedulers())
            .subscribe(new BaseObserver<OrderListModel2>() {
                @Override
                public void onSuccess(OrderListModel2 result) {
                    try {
                        // Only a first-page response clears existing rows and stops the refresh
                        // indicator; later pages append to what is already there.
                        if (currentPage == 1) {
                            recyclerView.dismissSwipeRefresh();
                            adapter.clear();
                        }
                        adapter.addAll(result.list);
                        // The empty view depends on the adapter's total, not on this response, so
                        // an empty later page keeps earlier rows visible.
                        if (adapter.getData().size() == 0) {
                            adapter.setShowEmpty(true);
                        } else {
                            adapter.setShowEmpty(false);
                        }

                        // page and pageCount are compared with equals rather than numerically.
                        // Page 3 of pageCount 3 shows the no-more footer; page 2 of 3 reopens
                        // load-more.
                        if (result.page.equals(result.pageCount)) {
                            recyclerView.showNoMore();
                        } else {
                            recyclerView.openLoadMore();
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                }

                @Override
                public void onFailure(String code, String des) {
                    ToastUtils.show(des);
                    // On failure a first-page request stops its refresh spinner, and a later page is
                    // stepped back with its footer reopened so the next load-more asks for it again;
                    // the list keeps its current rows.
                    if (currentPage == 1) {
                        recyclerView.dismissSwipeRefresh();
                    } else {
                        currentPage--;
                        recyclerView.finishLoadMore();
                    }
                }
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
