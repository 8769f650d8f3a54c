package com.symerex.bayinteacher.module.course.view.fragment;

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
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.course.view.adapter.CourseListAdapter;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.presenter.IndexPresenter;

import java.util.List;

/**
 * Lists course items for one category, loaded page by page through IndexPresenter; results arrive
 * in showNewsList or onNewsError.
 */
public class CourseFragment extends BaseLazyFragment implements IndexPresenter.NewsListView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    CourseListAdapter adapter;
    /**
     * Page currently requested; starts at 1, the same first page that a pull-to-refresh asks for.
     */
    int pageNum = 1;
    String catId;
    IndexPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.cms_list_frag, container, false);
        ButterKnife.bind(this, view);
        // Without arguments no adapter, listeners or presenter are created, so any later callback
        // would find them null.
        Bundle bundle = getArguments();
        if (bundle != null) {
           catId = bundle.getString("cat_id");
            adapter = new CourseListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            recyclerView.setRefreshAction(new Callback2() {
                @Override
                public void execute() {
                    // Refresh restarts at page 1 so showNewsList knows to clear the adapter and
                    // stop the refresh spinner.
                    pageNum = 1;
                    presenter.loadNewsList(pageNum, catId);
                }
            });
            recyclerView.setLoadMoreAction(new Callback2() {
                @Override
                public void execute() {
                    // Incremented before the request; a failed load-more steps it back, so the
                    // next attempt asks for the same page again.
                    pageNum++;
                    presenter.loadNewsList(pageNum, catId);
                }
            });
            // Created after the listeners are registered but before the first load, which is safe
            // because listeners only fire on user gestures.
            presenter = new IndexPresenter(this);
            presenter.loadNewsList(pageNum, catId);
        }
        return  view;
    }

    @Override
    public void showNewsList(List<IndexCmsModel> modelList, int totalPage) {
        // Only a page-1 result replaces content and ends the refresh indicator; later pages keep
        // what is already shown.
        if (pageNum == 1) {
            recyclerView.dismissRefresh();
            adapter.clear();
        }
        if (adapter.getData().size() == 0) {
            adapter.showEmpty(true);
        } else {
            adapter.showEmpty(false);
        }
        // An empty page (or a totalPage of 0) switches the footer to "no more"; any other page
        // keeps load-more enabled.
        if (totalPage == 0 || modelList == null || modelList.isEmpty()) {
            recyclerView.showNoMore();
        } else {
            recyclerView.showLoadMore();
        }
    }

    @Override
    public void onNewsError() {
        // A failed refresh has its spinner dismissed; a failed load-more stops the load-more
        // footer and steps the page number back.
        if (pageNum == 1) {
            recyclerView.dismissRefresh();
        } else {
            pageNum--;
            recyclerView.finishLoadMore();
        }
    }
}
