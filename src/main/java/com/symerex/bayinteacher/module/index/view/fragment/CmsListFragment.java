/*
 * Shows a paged list of items for the category whose id arrives in the "cat_id" argument, loading
 * pages through IndexPresenter and rendering them with IndexHotListAdapter. Pull-to-refresh resets
 * the page to 1 and load-more advances it. Both send a request, and the result comes back through
 * showNewsList or onNewsError. The shared page field tells those callbacks whether a result
 * replaces the list or is appended to it.
 */
package com.symerex.bayinteacher.module.index.view.fragment;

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
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.presenter.IndexPresenter;
import com.symerex.bayinteacher.module.index.view.adapter.IndexHotListAdapter;

import java.util.List;

public class CmsListFragment extends BaseLazyFragment implements IndexPresenter.NewsListView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;

    IndexHotListAdapter adapter;

    /**
     * 1-based number of the page last requested. The callbacks read it to tell a refresh result
     * (1) from an appended page (2 and up).
     */
    int page = 1;
    String catId;
    IndexPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cms_list_frag, container, false);
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // With no arguments the list gets no adapter, no actions and no initial load.
        if (null != bundle) {
            catId = bundle.getString("cat_id");

            adapter = new IndexHotListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            recyclerView.setRefreshAction(new Callback2() {
                @Override
                public void execute() {
                    page = 1;
                    // Uses the presenter field when the callback runs, not when it is registered,
                    // so creating the presenter after these callbacks is fine.
                    presenter.loadNewsList(page, catId);
                }
            });

            recyclerView.setLoadMoreAction(new Callback2() {
                @Override
                public void execute() {
                    page++;
                    presenter.loadNewsList(page, catId);
                }
            });
            // The first load uses page 1 and the cat_id read above.
            presenter = new IndexPresenter(this);
            presenter.loadNewsList(page, catId);

        }
        return rootView;
    }

    @Override
    public void showNewsList(List<IndexCmsModel> list, int more) {
        if (page == 1) {
            recyclerView.finishRefresh();
            // Page 1 replaces the list: the old rows are cleared before the new ones are added.
            adapter.clear();
        }
        adapter.addData(list);
        // The empty state follows the total after appending. For example, an empty first page
        // gives size 0, which shows empty; an empty third page after 20 rows does not.
        if (adapter.getData().size() == 0) {
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
        }

        // A more value of 0 or an empty page ends paging; any other page lets load-more fire
        // again.
        if (more == 0 || list == null || list.isEmpty()) {
            recyclerView.setNoMoreData();
        } else {
            recyclerView.finishLoadMore();
        }
    }

    @Override
    public void onNewsError() {
        // A failed first page stops the refresh spinner; a failed later page stops the load-more
        // spinner and steps the page number back.
        if (page == 1) {
            recyclerView.finishRefresh();
        } else {
            // Example: load-more moved page from 2 to 3, and that request failed, so page returns
            // to 2 and the next load-more asks for 3 again.
            page--;
            recyclerView.finishLoadMore();
        }
    }
}
