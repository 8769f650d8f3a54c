/*
 * Paged list of articles for one category; the screen title and category id come from the "title"
 * and "cat_id" extras. Refresh sets page back to 1 and load-more raises it, and each then asks
 * IndexPresenter for that page. showNewsList and onNewsError read the same page field to decide
 * whether to end the refresh and clear old rows. Every response is therefore handled against the
 * most recently requested page.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.presenter.IndexPresenter;
import com.symerex.bayinteacher.module.index.view.adapter.IndexHotListAdapter;

import java.util.List;

public class HotActivity extends BaseActivity implements IndexPresenter.NewsListView {
    String catId;
    RefreshRecyclerView recyclerView;
    IndexHotListAdapter adapter;
    IndexPresenter presenter;
    /**
     * The page to request next; only the value 1 makes showNewsList clear the adapter.
     */
    int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_hot_act);
        if (android.os.Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        String title = getIntent().getStringExtra("title");
        recyclerView = findViewById(R.id.recyclerView);
        initTitleBar(title);
        catId = getIntent().getStringExtra("cat_id");
        adapter = new IndexHotListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Both actions read presenter when they run, not when they are registered; presenter is
        // assigned a few lines below.
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                page = 1;
                presenter.loadNewsList(page, catId);
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // page is raised before the request, and onNewsError lowers it again, so after a
                // failed load-more the next one asks for the same page.
                page++;
                presenter.loadNewsList(page, catId);
            }
        });
        presenter = new IndexPresenter(this);
        presenter.loadNewsList(page, catId);

    }

    @Override
    public void showNewsList(List<IndexCmsModel> list, int totalPage) {
        // On the first page the refresh indicator is stopped and old rows are dropped before the
        // new ones are added.
        if (page == 1) {
            recyclerView.refreshComplete();
            adapter.clearData();
        }
        adapter.addData(list);
        // The empty state follows the adapter's total row count, so an empty later page after
        // earlier data still shows the list.
        if (adapter.getData().size() == 0) {
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
        }
        // An empty page (or a totalPage of 0) ends load-more; any other page just marks the
        // current load as finished.
        if (totalPage == 0 || list == null || list.isEmpty()) {
            recyclerView.loadMoreEnd();
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onNewsError() {
        // A first-page failure stops the refresh indicator; a later-page failure stops the
        // load-more footer and steps the page back.
        if (page == 1) {
            recyclerView.refreshComplete();
        } else {
            page--;
            recyclerView.loadMoreComplete();
        }
    }
}
