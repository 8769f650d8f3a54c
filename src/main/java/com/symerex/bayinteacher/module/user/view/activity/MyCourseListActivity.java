/*
 * Shows the teacher's course list in a pull-to-refresh, load-more list, fetched page by page from
 * the API. Pull-to-refresh and every onResume reset pageNo to 1, and load-more increments it. All
 * three call loadCourseList, which reads the shared pageNo when the request is built and again
 * when the response arrives. A first-page response clears the adapter before appending, while
 * later pages only append. The server's page and pageCount decide whether the no-more footer
 * shows.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;
import com.symerex.bayinteacher.module.user.view.adapter.MyCourseListAdapter;

public class MyCourseListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RefreshRecyclerView mRecyclerView;


    MyCourseListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_course_list_act);
        ButterKnife.bind(this);
        initTitleBar("我的课程");
        initRecyclerView();
    }


    private void initRecyclerView() {
        adapter = new MyCourseListAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Refresh restarts from page 1, so the success handler clears the old rows before
                // adding the new ones.
                pageNo = 1;
                loadCourseList();
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // Moves to the next page, e.g. 2 after the first load, so the success handler
                // appends instead of clearing.
                pageNo++;
                loadCourseList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every return to the screen, so the list is replaced rather than
        // a page appended again.
        pageNo = 1;
        loadCourseList();
    }

    /**
     * Current page, shared by the refresh, load-more and response code. onSuccess reads it again,
     * so the clear-or-append choice follows its value when the response arrives.
     */
    int pageNo = 1;

    private void loadCourseList() {
        ApiClient.INSTANCE.getApiService()
                .getMyLessonOrders(pageNo)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<OrderListModel2>() {
                    @Override
                    public void onSuccess(OrderListModel2 model) {
                        if (model != null) {
                            try {
                                if (pageNo == 1) {
                                    mRecyclerView.dismissRefresh();
                                    adapter.clear();
                                }
                                adapter.addAll(model.list);
                                // Force-empty is set when nothing is left after appending, e.g.
                                // page 1 returning an empty list, and cleared otherwise.
                                if (adapter.getData().size() == 0) {
                                    adapter.setForceEmpty(true);
                                } else {
                                    adapter.setForceEmpty(false);
                                }

                                // Compared with equals, so the two values must be equal objects:
                                // page 3 of pageCount 3 shows the no-more footer, page 2 of 3
                                // hides it.
                                if (model.page.equals(model.pageCount)) {
                                    //数据加载完了
                                    mRecyclerView.showNoMore();
                                } else {
                                    mRecyclerView.hideNoMore();
                                }
                            } catch (Exception e) {
                                // An exception while updating the list is only printed, and the
                                // list keeps whatever state it had reached.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failed later page is stepped back so the next load-more asks for it
                        // again; the refresh and load-more indicators stop, and the list keeps its
                        // rows.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        mRecyclerView.dismissRefresh();
                        ToastUtils.show(msg);
                    }
                });
    }

}
