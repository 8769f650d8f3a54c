/*
 * Shows the items of one collection type as a paged list, and lets a swipe menu on each row remove
 * that item from the collection. onCreateView builds and configures the list once and caches
 * rootView across view re-creations. onResume, pull-to-refresh and load-more all go through
 * loadCollectList and share pageNum. A removal is sent to CollectPresenter, whose onUncollected
 * callback deletes the row whose index the menu listener saved in position.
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
import com.symerex.bayinteacher.module.user.view.adapter.MyCollectionCourseAdapter;

/**
 * Desc  课程收藏列表
 */
public class MyCollectinCourseFragment extends BaseLazyFragment implements CollectPresenter.CollectView {

    View rootView;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    SwipeRefreshRecyclerView mRecyclerView;
    MyCollectionCourseAdapter adapter;
    /**
     * One-based page to request next. Resume and refresh reset it to 1, load-more raises it before
     * the request, and a failed request lowers it again.
     */
    int pageNum = 1;
    private CollectPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is built and the list configured only on the first call. Later calls reuse
        // the cached rootView, so the adapter, its rows and the listeners survive the fragment's
        // view being destroyed and recreated.
        if (rootView == null) {
            // Inflated without a parent so the cached tree can be attached to whichever container
            // the fragment is later shown in.
            rootView = inflater.inflate(R.layout.my_collection_frag, null);
            ButterKnife.bind(this, rootView);
            setupRecyclerView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // onDestroyView's unbind nulls mRecyclerView, so the fields are bound to the cached tree
        // again on every call. This Unbinder is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // A fresh presenter for each view creation, holding this fragment as the view that
        // receives the collect callbacks.
        presenter = new CollectPresenter(this);
        return rootView;
    }

    /**
     * Wires layout, swipe menu, menu listener, adapter and the refresh and load-more actions. No
     * request starts here; the first page comes from onResume.
     */
    private void setupRecyclerView() {
        adapter = new MyCollectionCourseAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setMenuItem(menuCreator);
        mRecyclerView.setMenuItemListener(menuItemClickListener);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Restarting at page 1 makes onSuccess clear the adapter before adding the new
                // rows.
                pageNum = 1;
                loadCollectList();
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // Raised before the request. If the request fails, onFailure steps it back, so 2
                // becomes 3, fails, returns to 2, and the next load-more asks for page 3 again.
                pageNum++;
                loadCollectList();
            }
        });
    }

    /**
     * Gives every row one right-side menu item at full row height, with its width taken from a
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
     * Adapter index of the row whose menu item was last tapped. It is written by the menu listener
     * and read by onUncollected.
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
            // Only right-side menu taps act; the library reports that side as -1, and i is the
            // tapped row's adapter position. The row's ins_id goes to the presenter with this
            // tab's collection type.
            if (direction == -1) {
                position = i;
                presenter.toggleCollect(adapter.getList().get(i).ins_id, AppConstants.typeFour);
            }
        }
    };

    /**
     * Reloads on every resume from page 1, so the list is replaced rather than a page appended
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        loadCollectList();
    }

    /**
     * Requests page pageNum for this collection type, with threading supplied by applySchedulers,
     * then updates the list from the result on success or failure.
     */
    private void loadCollectList() {
        ApiClient.INSTANCE.getApiService().getCollectedLessons(pageNum, AppConstants.typeFour)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<CollectModel>() {
                    @Override
                    public void onSuccess(CollectModel collectModel) {
                        // A null model leaves both the rows and the refresh indicator as they
                        // were.
                        if (collectModel != null) {
                            try {
                                // Page 1 replaces the list; any later page is appended after the
                                // rows already shown.
                                if (pageNum == 1) {
                                    mRecyclerView.stopRefresh();
                                    adapter.clear();
                                }
                                adapter.addAll(collectModel.data);
                                // The list view is hidden when no rows remain in total and shown
                                // again otherwise.
                                if (adapter.getList().size() == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // Compared with equals, so current_page 3 and last_page 3 show the
                                // no-more footer, while 2 of 3 keeps load-more. A null
                                // current_page throws here, and the catch below only prints it.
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
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // The view may already be unbound to null when a failure arrives after
                        // onDestroyView.
                        if (mRecyclerView != null) {
                            mRecyclerView.stopRefresh();
                        }
                        ToastUtils.show(msg);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound field; rootView stays cached for the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onCollected() {
        // Redraws all rows without requesting the list again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUncollected() {
        // Removes the row saved in position, so that index must still match the list when the
        // presenter answers. The list is hidden if that was the last row.
        adapter.removeItem(position);
        if (adapter.getList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
