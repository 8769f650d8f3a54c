/*
 * Shows a paged, pull-to-refresh list of the user's coupons for one couponStatus. Refresh,
 * load-more and onResume all set the shared page field and call loadCoupons, which reads that
 * field when it builds the request. A response either replaces the list (page 1) or appends to it,
 * and its current and last page decide whether load-more stays open. A failed request undoes the
 * page increase of a load-more, or only ends the refresh on page 1.
 */
package com.symerex.bayinteacher.module.user.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;
import com.symerex.bayinteacher.module.user.view.adapter.CouponListAdapter;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView) RefreshRecyclerView recyclerView;
    private CouponListAdapter adapter;
    /**
     * Page number of the latest request; showCoupons and the failure handler read it to decide
     * between replacing and appending.
     */
    int page = 1;
    /**
     * Sent with each request and given to the adapter; stays null when the no-argument constructor
     * is used.
     */
    private String couponStatus;
    public CouponFragment() {

    }
    @SuppressLint("ValidFragment")
    public CouponFragment(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container , false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    // 载入优惠券
    private void loadCoupons(){
        // The request uses the value of page at call time, so callers must set page before
        // calling.
        ApiClient.INSTANCE.getService().getUserCoupons(page, couponStatus).compose(ApiClient.INSTANCE.getTransformer()).subscribe(new BaseObserver<DiscountModel>() {
            @Override
            public void onSuccess(DiscountModel model) {
                // For example, current_page "2" and last_page "2" are equal, so more is 0 and
                // load-more ends with no more pages.
                boolean more = !model.list.current_page.equals(model.list.last_page);
                showCoupons(model.list.data, more ? 1 : 0);
            }

            @Override
            public void onFailure(String code, String message) {
                // For example, a failed load of page 3 sets page back to 2 and stops the load-more
                // spinner.
                if (page > 1) {
                    page--;
                    recyclerView.finishLoadMore();
                } else {
                    recyclerView.finishRefresh();
                }
                // The server's failure message is shown to the user in every failure case.
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound recyclerView.
     */
    private void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponListAdapter(getActivity(), couponStatus);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                page = 1;
                loadCoupons();
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // The next page is requested after page is raised; a failure lowers it again.
                page++;
                loadCoupons();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page.
        page = 1;
        loadCoupons();
    }

    /**
     * more is 1 when further pages exist and 0 when this was the last page.
     */
    public void showCoupons(List<DiscountModel.CouponList.Model> data, int more) {

        // Page 1 replaces the adapter contents and reopens load-more; later pages append to them.
        if (page == 1) {
            recyclerView.finishRefresh();
            recyclerView.showLoadMore();
            adapter.clear();
        }

        adapter.addItems(data);
        // The empty flag is based on the whole adapter list, so an empty later page does not mark
        // a non-empty list as empty.
        if (adapter.getItems().size() == 0) {
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
        }
        if (more == 0) {
            recyclerView.finishLoadMoreWithNoMore();
        } else {
            recyclerView.finishLoadMore();
        }
    }
}
