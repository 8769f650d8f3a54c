/*
 * Shows a paged, searchable list of schools in a RefreshRecyclerView backed by SchoolListAdapter.
 * Every load goes through SchoolDetailPresenter.onPageChanged with the current page number and
 * search text. Pull-to-refresh, a new intent and an OK activity result all restart at page 1, and
 * load-more moves one page forward.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.school.presenter.SchoolDetailPresenter;
import com.symerex.bayinteacher.module.school.view.adapter.SchoolListAdapter;

public class MiddleSchollListActivity extends BaseActivity implements SchoolDetailPresenter.SchoolDetailCallback {


    @BindView(R.id.recyclerView)
    RefreshRecyclerView mRecyclerView;

    @BindView(R.id.iv_menu)
    AppCompatImageView ivSearch;

    SchoolListAdapter adapter;
    SchoolDetailPresenter presenter;
    /**
     * The 1-based page most recently requested from the presenter.
     */
    int page = 1;
    /**
     * Null until a new intent supplies text. It is set to an empty string after an OK result.
     */
    String searchText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_middle_list_act);
        // Applied only on API 23 and above.
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        ButterKnife.bind(this);
        initTitleBar("学府正声");
        ivSearch.setVisibility(View.VISIBLE);
        presenter = new SchoolDetailPresenter(this);
        initList();
    }

    /**
     * Runs when a new intent reaches an existing instance. Its search text replaces the old one,
     * and loading restarts from page 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        searchText = intent.getStringExtra("searchText");
        page = 1;
        presenter.onPageChanged(page, searchText);
    }

    private void initList() {
        hideSoftInput();
        adapter = new SchoolListAdapter(context, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Refresh resets to the first page and keeps the current search text.
                page = 1;
                presenter.onPageChanged(page, searchText);

            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                // The page is incremented before the request, so after pages 1 and 2 have loaded,
                // the next load-more asks for page 3.
                page++;
                presenter.onPageChanged(page, searchText);
            }
        });
        // The first load uses page 1 and a null search text.
        presenter.onPageChanged(page, searchText);
    }

    @OnClick({R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK clears the search and reloads page 1. Other results leave the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            searchText = "";
            page = 1;
            presenter.onPageChanged(page, searchText);
        }

    }
}
