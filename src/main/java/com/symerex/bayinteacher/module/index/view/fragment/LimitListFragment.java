/*
 * Shows a paged list of IndexLimitModel items for a given type, loaded through IndexPresenter and
 * filtered by the keywords from a SearchEvent. The root view and list are set up once and reused
 * each time the framework asks for a view. Refresh, load-more and search all update page and
 * keywords before calling loadLimitGoods. showLimitGoods or onLimitError then reads page to decide
 * between replacing and appending rows.
 */
package com.symerex.bayinteacher.module.index.view.fragment;

import android.annotation.SuppressLint;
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
import com.symerex.bayinteacher.module.index.model.IndexLimitModel;
import com.symerex.bayinteacher.module.index.model.SearchEvent;
import com.symerex.bayinteacher.module.index.presenter.IndexPresenter;
import com.symerex.bayinteacher.module.index.view.adapter.IndexLimitListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LimitListFragment extends BaseLazyFragment implements IndexPresenter.LimitView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView mRecyclerView;
    IndexLimitListAdapter adapter;

    IndexPresenter presenter;
    int page=1;
    String keywords;
    /**
     * Sent with every request. It is set only by the one-argument constructor, so the no-argument
     * constructor leaves it 0.
     */
    int type;
    /**
     * Held across view recreations so the inflated list and its data survive.
     */
    View rootView;

    public LimitListFragment() {

    }
    @SuppressLint("ValidFragment")
    public LimitListFragment(int type){
        this.type=type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // the root view is built once and reused; detach it from any previous parent
        if(rootView==null){
            rootView = inflater.inflate(R.layout.index_limit_list_frag,null);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            setupList();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, and returning one that is still attached would make
        // adding it to the new container throw.
        if(parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        // A search restarts at page 1, and later load-more pages keep these keywords until a
        // refresh.
        keywords=event.keywords;
        page=1;
        presenter.loadLimitGoods(type,keywords,page);
    }
    private void setupList(){
        adapter = new IndexLimitListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemSpace(1);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Pull-to-refresh drops the search keywords, so a refresh shows the unfiltered
                // list.
                keywords=null;
                page=1;
                presenter.loadLimitGoods(type,keywords,page);
            }
        });
        mRecyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                page++;
                presenter.loadLimitGoods(type,keywords,page);
            }
        });
        // The presenter is created after the callbacks are registered. The first load uses page 1
        // with null keywords.
        presenter = new IndexPresenter(this);
        presenter.loadLimitGoods(type,keywords,page);
    }

    @Override
    public void showLimitGoods(List<IndexLimitModel> list) {
        if (page == 1) {
            mRecyclerView.finishRefresh();
            adapter.clear();
        }
        adapter.addData(list);

        // The empty state follows the total after appending, so an empty later page leaves earlier
        // rows showing.
        if (adapter.getData().size() == 0) {
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
        }
        // Each result ends the load-more spinner; nothing here marks the end of the data.
        mRecyclerView.finishLoadMore();

    }

    @Override
    public void onLimitError() {
        // A failed first page stops the refresh spinner; a failed later page stops the load-more
        // spinner and steps the page number back so it is requested again.
        if (page == 1) {
            mRecyclerView.finishRefresh();
        } else {
            page--;
            mRecyclerView.finishLoadMore();
        }
    }

}
