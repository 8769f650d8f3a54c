/*
 * Sets up a refreshable list backed by MyCollectionShopAdapter, with an item decoration, the first
 * time the fragment's view is created, and keeps the inflated tree cached. Pull-to-refresh,
 * load-more and the initial setup all call loadData, using pageNum as the page. pageNum starts at
 * the int default of 0. A refresh makes it 1, and each load-more adds one.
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

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.SpacingItemDecoration;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.user.view.adapter.MyCollectionShopAdapter;

public class MyCollectinShopFragment extends BaseLazyFragment {

    View rootView;
    @BindView(R.id.recyclerView)
    RefreshRecyclerView mRecyclerView;
    MyCollectionShopAdapter adapter;
    int pageNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates the tree and runs initView; later view re-creations reuse
        // the cached tree, adapter and actions.
        if (rootView == null) {
            // Uses its own layout rather than the one the other collection tabs share.
            rootView = inflater.inflate(R.layout.my_collection_shop_frag, null);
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
        adapter = new MyCollectionShopAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The decoration is added once, during the first setup, so it is not stacked again when
        // the cached tree is reused.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(9, 9));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // A refresh always restarts from page 1.
                pageNum = 1;
                loadData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // Incremented before loadData; nothing in this class lowers it again.
                pageNum++;
                loadData();
            }
        });
        // The first load happens once, when the tree is first built, not on resume.
        loadData();
    }

    private void loadData() {
    }
}
