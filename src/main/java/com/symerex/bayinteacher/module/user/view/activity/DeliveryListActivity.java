/*
 * Lists the user's delivery records page by page, with pull-to-refresh and load-more. Refresh,
 * load-more and onResume all go through loadDeliveries, which requests the page held in pageNum.
 * Refresh and onResume reset pageNum to 1, and load-more increments it before the request.
 * The success callback clears the adapter only for page 1, then appends the new items, sets the
 * empty state and uses the page numbers to decide whether more can be loaded.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.user.model.DeliveryModel;
import com.symerex.bayinteacher.module.user.view.adapter.DeliveryAdapter;

public class DeliveryListActivity extends BaseActivity {
    @BindView(R.id.recyclerView) RefreshRecyclerView mRecyclerView;
    DeliveryAdapter adapter;
    /**
     * Shared by the refresh, load-more and resume paths. It is set before each request and holds
     * the page being asked for.
     */
    int pageNum = 1;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_course_list_act);
        ButterKnife.bind(this);
        initTitleBar("投递记录");
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new DeliveryAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setRefreshAction(new Callback2() {
            @Override public void execute() {
                pageNum = 1;
                loadDeliveries();
            }
        });

        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override public void execute() {
                pageNum++;
                loadDeliveries();
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        pageNum = 1;
        loadDeliveries();
    }

    private void loadDeliveries() {
        ApiClient.INSTANCE.getApi().getDeliveries(String.valueOf(pageNum))
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<DeliveryModel>() {
                    @Override public void onSuccess(DeliveryModel deliveryModel) {
                        // A null body leaves the list and the refresh indicator untouched.
                        if (deliveryModel == null) {
                            return;
                        }

                        try {
                            // Only the first page replaces the list, and later pages are appended.
                            // For example, loading page 1 and then page 2 shows the items of both.
                            if (pageNum == 1) {
                                mRecyclerView.dismissRefresh();
                                adapter.clear();
                            }
                            adapter.addAll(deliveryModel.data);

                            // Checks the adapter's total rather than this page alone, so an empty
                            // later page does not mark a non-empty list as empty.
                            if (adapter.getData().size() == 0) {
                                adapter.setEmpty(true);
                            } else {
                                adapter.setEmpty(false);
                            }

                            // When current_page equals last_page (for example, both 3), the footer
                            // switches to the no-more state. Otherwise it offers load-more.
                            if (deliveryModel.current_page.equals(deliveryModel.last_page)) {
                                mRecyclerView.showNoMore();
                            } else {
                                mRecyclerView.showLoadMore();
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                        // A failed first page stops the refresh indicator; a failed later page is
                        // stepped back and its footer reopened, so the next load-more asks for it
                        // again.
                        if (pageNum == 1) {
                            mRecyclerView.dismissRefresh();
                        } else {
                            pageNum--;
                            mRecyclerView.finishLoadMore();
                        }
                        // Every failure shows the server message. Only code "1000000" also closes
                        // the screen.
                        if (code.equals("1000000")) {
                            finish();
                        }
                    }
                });
    }
}
