/*
 * Shows the online-course items of one collection type as a paged list, with a swipe menu on each
 * row that removes the item from the collection. onCreateView builds and configures the list once
 * and keeps rootView cached across view re-creations. onResume, pull-to-refresh and load-more
 * share pageNum and all call loadCollectList. Removal goes through CollectPresenter, whose
 * onUncollected callback deletes the row index the menu listener stored in position, so those two
 * must stay in step.
 */
package com.symerex.bayinteacher.module.user.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.recyclerview.SwipeRefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.index.presenter.CollectPresenter;
import com.symerex.bayinteacher.module.user.model.CollectModel;
import com.symerex.bayinteacher.module.user.view.adapter.MyCollectCourseListAdapter;

/**
 * Desc   课程收藏列表（在线课程）
 */

public class MyCollectinOnlineCourseFragment extends BaseLazyFragment implements CollectPresenter.CollectView {

    View rootView;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    SwipeRefreshRecyclerView mRecyclerView;
    MyCollectCourseListAdapter adapter;
    /**
     * One-based page to request next. Resume and refresh set it to 1, load-more raises it first,
     * and a failed request takes it back.
     */
    int pageNum = 1;
    @BindView(R.id.empty)
    LinearLayout empty;
    private CollectPresenter presenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates the tree and configures the list. Later calls reuse the
        // cached rootView together with its adapter rows and listeners.
        if (rootView == null) {
            // Inflated with no parent so the cached tree can be attached to any later container.
            rootView = inflater.inflate(R.layout.my_collection_frag, null);
            ButterKnife.bind(this, rootView);
            setupRecyclerView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds again on every call, because onDestroyView's unbind nulled the fields. The stored
        // Unbinder is the one released later.
        unbinder = ButterKnife.bind(this, rootView);
        // A new presenter per view creation, reporting collect results back to this fragment.
        presenter = new CollectPresenter(this);
        return rootView;
    }

    /**
     * Sets layout, swipe menu, menu listener, adapter and the two paging actions. The first page
     * is requested by onResume, not here.
     */
    private void setupRecyclerView() {
        adapter = new MyCollectCourseListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setMenuItem(menuCreator);
        mRecyclerView.setMenuItemListener(menuItemClickListener);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Page 1 makes onSuccess clear the adapter before adding rows.
                pageNum = 1;
                loadCollectList();
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // Raised before the request. onFailure lowers it again, so 3 that fails falls back
                // to 2, and the next load-more retries page 3.
                pageNum++;
                loadCollectList();
            }
        });
    }

    /**
     * Each row gets a single right-side menu item at full row height, with its width from a
     * dimension resource. Its label asks to cancel the collection.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
            int width = getResources().getDimensionPixelSize(R.dimen.x210);

            SwipeMenuItem collect = new SwipeMenuItem(getActivity())
                    .setBackgroundColorResource(R.color.c_EA5E51)
                    .setText("取消收藏")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(collect);

        }
    };

    /**
     * Adapter index of the row whose menu item was last tapped; onUncollected removes this index.
     */
    private int position;
    /**
     * RecyclerView Item菜单监听。
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int i) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            // Acts only on the right-side menu, which the library reports as -1; i is the tapped
            // row's adapter position. The row's gg_id is sent with this tab's collection type.
            if (direction == -1) {
                position = i;
                presenter.toggleCollect(adapter.getList().get(i).gg_id, AppConstants.typeThree);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, reloading from the first page.
        pageNum = 1;
        loadCollectList();
    }

    /**
     * Fetches page pageNum of this collection type through applySchedulers, then fills or extends
     * the list, or rolls the page back on failure.
     */
    private void loadCollectList() {
        ApiClient.INSTANCE.getApiService().getCollectedLessons(pageNum, AppConstants.typeThree)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<CollectModel>() {
                    @Override
                    public void onSuccess(CollectModel collectModel) {
                        // A null model changes neither the rows nor the refresh indicator.
                        if (collectModel != null) {
                            try {
                                // Page 1 replaces the rows; later pages append to them.
                                if (pageNum == 1) {
                                    mRecyclerView.stopRefresh();
                                    adapter.clear();
                                }
                                adapter.addAll(collectModel.data);
                                // The list view is hidden once the total row count is zero, and
                                // visible otherwise.
                                if (adapter.getList().size() == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // Compared with equals: current_page 4 and last_page 4 show the
                                // no-more footer, 3 of 4 keeps load-more. Any exception here,
                                // including a null current_page, is only printed.
                                if (collectModel.current_page.equals(collectModel.last_page)) {
                                    mRecyclerView.showNoMore();
                                } else {
                                    mRecyclerView.showLoadMore();
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The view is null if this failure arrives after onDestroyView unbound it.
                        if (mRecyclerView != null) {
                            mRecyclerView.stopRefresh();
                        }
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.show(msg);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; rootView stays cached for reuse.
        unbinder.unbind();
    }

    @Override
    public void onCollected() {
        // Redraws the rows without a new request.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUncollected() {
        // Removes the row index saved by the menu listener, then hides the list if no rows remain.
        adapter.removeItem(position);
        if (adapter.getList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
