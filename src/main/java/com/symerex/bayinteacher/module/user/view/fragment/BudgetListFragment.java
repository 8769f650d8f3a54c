package com.symerex.bayinteacher.module.user.view.fragment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.user.model.BudgetModel;
import com.symerex.bayinteacher.module.user.view.adapter.BudgetListAdapter;

import java.util.List;

/**
 * 预算单列表
 */

public class BudgetListFragment extends BaseLazyFragment {
    /**
     * Paged list of budget records for one category. page holds the page number of the most
     * recent request, lowered again when a load-more request fails.
     */
    @BindView(R.id.recyclerView) RefreshRecyclerView recyclerView;
    BudgetListAdapter adapter;
    int page = 1;
    private String category;

    public BudgetListFragment() {

    }

    /**
     * This constructor is not used when the system recreates the fragment, so category would then
     * be null.
     */
    @SuppressLint("ValidFragment")
    public BudgetListFragment(String category) {
        this.category = category;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cms_list_frag, container, false);
        ButterKnife.bind(this, view);

        adapter = new BudgetListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Pull to refresh starts again from page 1. showBudgets then clears the old rows.
                page = 1;
                loadBudgetPage(page);
            }
        });

        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // The page number is raised before the request and lowered again on failure, so a
                // failed page is requested again on the next load.
                page++;
                loadBudgetPage(page);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so showBudgets replaces the old
        // rows instead of appending them again.
        page = 1;
        loadBudgetPage(page);
    }

    // 载入账单
    private void loadBudgetPage(int page){
        ApiClient.INSTANCE.getService().getBudgetLogs("1",String.valueOf(page), category).compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<BudgetModel>() {
                    @Override
                    public void onSuccess(BudgetModel model) {
                        try {
                            // More pages exist until the current page equals the last page. For
                            // example, current 2 and last 3 means more remain.
                            boolean more = !model.current_page.equals(model.last_page);
                            showBudgets(model.data, more ? 1 : 0);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                    @Override
                    public void onFailure(String code, String message) {
                        onLoadFailed();
                    }
                });
    }

    public void showBudgets(List<BudgetModel.Model> data, int more) {
        // Page 1 replaces the list and reopens load-more; any later page appends to it.
        if (page == 1) {
            recyclerView.finishRefresh();
            recyclerView.showLoadMore();
            adapter.clear();
        }

        adapter.addItems(data);
        // The empty view depends on the total number of rows in the adapter, not on this batch
        // alone.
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

    public void onLoadFailed() {
        // Stops the refresh spinner, or finishes a failed load-more and restores its page number.
        if (page == 1) {
            recyclerView.finishRefresh();
        } else {
            page--;
            recyclerView.finishLoadMore();
        }
    }
}
