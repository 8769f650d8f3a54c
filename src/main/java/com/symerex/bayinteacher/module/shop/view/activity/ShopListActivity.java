/*
 * Shows a searchable product list. The search text comes from the launching intent, a new intent,
 * or Enter in the search box; each of these, plus pull-to-refresh and load-more, sets page and
 * calls loadShops, which asks ProductPresenter for that page. Results come back through the
 * ProductListView methods: page 1 replaces the list and later pages append. The layout switches
 * between a single-column empty view and a two-column grid.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.common.views.recyclerview.base.SpacingItemDecoration;
import com.symerex.bayinteacher.module.musical.goods.ProductListModel;
import com.symerex.bayinteacher.module.shop.presenter.ProductPresenter;
import com.symerex.bayinteacher.module.shop.view.adapter.ShopListAdapter;

import java.util.List;

/**
 * 商品列表页面
 */

public class ShopListActivity extends BaseActivity implements ProductPresenter.ProductListView {

    @BindView(R.id.recyclerView)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;

    ShopListAdapter adapter;
    ProductPresenter presenter;
    String searchText;//需要搜索的内容
    /**
     * Reset to 1 by every new search or refresh; the callbacks use it to decide whether to clear
     * the list.
     */
    int page=1;//请求页数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_list_act);
        /*
         *  设置状态栏颜色  6.0及以上
         */
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        ButterKnife.bind(this);
        searchText=getIntent().getStringExtra("searchText");
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused for a new search, paging restarts from page 1 with the new
        // text.
        searchText=intent.getStringExtra("searchText");
        page=1;
        loadShops();
    }

    private void initViews() {
        adapter=new ShopListAdapter(context);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 75));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Pull-to-refresh reloads the first page, which clears existing items when it
                // returns.
                page=1;
                loadShops();
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // Load-more requests the next page, which is appended to the adapter.
                page++;
                loadShops();
            }
        });
        etSearch.setText(searchText);
        etSearch.setSelection(searchText.length());//设置光标显示的位置；
        //=====添加回车键监听=======
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter trims the typed text and restarts from page 1; returning false lets the
                // key event continue to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {//回车键监听;
                    hideSoftInput();
                    page=1;
                    searchText=etSearch.getText().toString().trim();
                    loadShops();
                }
                return false;
            }
        });
        // The presenter is created after the listeners are set, and the first load uses the text
        // from the intent.
        presenter=new ProductPresenter(this);
        loadShops();
    }

    private void loadShops() {
        presenter.loadProductList(searchText,page);
    }

    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_clear://清空搜索框
                // Only empties the box; the list is not reloaded until a new search runs.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void onProductListLoaded(List<ProductListModel.ProductItem> result, int loadType) {
        try {
            if (page == 1) {
                mRecyclerView.dismissRefresh();
                adapter.clear();
            }
            adapter.addAll(result);
            // Checked after appending, so an empty later page keeps the grid as long as earlier
            // items exist.
            if (adapter.getAllData().size()==0){
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter.setEmpty(true);
            }else {
                if (adapter.getAllData().size()==result.size()) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(context,2));
                }
                adapter.setEmpty(false);
            }
            // loadType 1 (more pages) keeps load-more enabled; 0 shows the no-more footer.
            if (loadType==1){
                mRecyclerView.showLoadMore();
            }else{
                mRecyclerView.showNoMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onProductListFailed() {
        // Only a failed first page resets to the empty state; a failed later page keeps the loaded
        // items and steps page back, so the next scroll asks for it again.
        if (page==1){
            mRecyclerView.dismissRefresh();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.clear();
            adapter.setEmpty(true);
        } else {
            page--;
            mRecyclerView.finishLoadMore();
        }
    }
}
