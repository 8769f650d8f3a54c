/*
 * Shows one category of the user's messages as a paged list, asking for the category returned by
 * newsType in the region saved in UserSession. onCreateView builds the list once and caches
 * rootView. initView sets refresh and load-more actions that move pageNum and call loadNews, then
 * requests the first page itself. Success appends or replaces rows and sets the adapter's empty
 * flag; failure rolls the page back and refreshes the empty state.
 */
package com.symerex.bayinteacher.module.user.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.user.model.MyNewsModel;
import com.symerex.bayinteacher.module.user.view.adapter.MyNewsSchoolAdapter;

import java.util.List;

/**
 *  我的消息   学校通知
 */
public class MyNewsSchoolFragment extends BaseLazyFragment {

    View rootView;
    @BindView(R.id.recyclerView)
    RefreshRecyclerView mRecyclerView;
    MyNewsSchoolAdapter adapter;
    /**
     * Page to request next, starting at 1. It is reset by refresh, raised by load-more and lowered
     * after a failed later page.
     */
    int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tree is built once and cached; because initView also starts the first load, a
        // recreated view does not reload.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_collection_frag, null);
            ButterKnife.bind(this, rootView);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initView() {
        adapter = new MyNewsSchoolAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Page 1 makes onSuccess clear the adapter before adding rows.
                pageNum = 1;
                loadNews();
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // Raised before the request. A failure lowers it again for any page above 1, so 3
                // that fails falls back to 2.
                pageNum++;
                loadNews();
            }
        });
        loadNews();
    }

    /**
     * Message type sent with the request; the system and trade tabs override it.
     */
    protected String newsType() {
        return "school";
    }

    private void loadNews() {
        // Requests this tab's category for the saved region, 20 items per page.
        ApiClient.INSTANCE.getApiService().getMyNewsList(UserSession.getInstance().getSavedRegion(), newsType(), pageNum, "20")
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<List<MyNewsModel>>() {
                    @Override
                    public void onSuccess(List<MyNewsModel> list) {
                        try {
                            // A null list skips all list updates, but a pull-to-refresh on page 1
                            // is still stopped.
                            if (pageNum == 1) {
                                mRecyclerView.stopRefresh();
                            }
                            if (list != null) {
                                // Page 1 replaces the rows and later pages append. The empty flag
                                // follows the total row count, not this page's size, so an empty
                                // page 3 after two full pages keeps the list marked non-empty.
                                if (pageNum == 1) {
                                    adapter.clear();
                                }
                                adapter.addAll(list);
                                if (adapter.getList().size() == 0) {
                                    adapter.setEmpty(true);
                                } else {
                                    adapter.setEmpty(false);
                                }
                                // The load-more footer is offered after every non-null page,
                                // whatever its size.
                                mRecyclerView.showLoadMore();
                            }
                            onLoadFinished();
                        } catch (Exception e) {
                            // Any exception while updating the views is caught and only printed.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // A failed load stops the refresh on page 1, otherwise rolls pageNum back,
                        // and marks the list empty only when it holds no items.
                        if (pageNum == 1) {
                            mRecyclerView.stopRefresh();
                        } else {
                            pageNum--;
                        }
                        adapter.setEmpty(adapter.getList().size() == 0);
                        // Redraws the rows so the new empty state shows even though no rows were
                        // added or removed.
                        adapter.notifyDataSetChanged();
                        ToastUtils.show(message);
                    }
                });
    }

    private void onLoadFinished() {
    }
}
