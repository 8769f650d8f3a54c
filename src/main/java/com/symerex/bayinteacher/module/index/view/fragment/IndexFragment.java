/*
 * Shows the index screen as a refreshable list. An IndexAdapter holds three fixed rows: the banner
 * and messages, institutions, and gg. The fragment registers for EventBus events while its view
 * exists and asks IndexPresenter for index data on every resume. Each result comes back through
 * showIndex, which goes to renderIndex. That method rebuilds the adapter and fills the three rows
 * only when both lists are non-empty. An unread-message event redraws row 0.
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
import com.symerex.bayinteacher.module.index.model.IndexModel;
import com.symerex.bayinteacher.module.index.model.UnReadMsgEvent;
import com.symerex.bayinteacher.module.index.presenter.IndexPresenter;
import com.symerex.bayinteacher.module.index.view.adapter.IndexAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseLazyFragment implements IndexPresenter.IndexView {
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;


    IndexAdapter adapter;

    IndexPresenter presenter;

    /**
     * Only ever set to 1 in this class, so renderIndex always takes its clearing branch.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.index_frag, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        presenter = new IndexPresenter(this);
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen always fetches fresh index data.
        presenter.loadIndex();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on every result, so each render starts from a new adapter. Three placeholder models
     * reserve positions 0, 1 and 2 for the rows the setters fill.
     */
    private void setupList() {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IndexAdapter(getActivity());
        adapter.addPlaceholder(new IndexCmsModel());
        adapter.addPlaceholder(new IndexCmsModel());
        adapter.addPlaceholder(new IndexCmsModel());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                page = 1;
                presenter.loadIndex();
            }
        });
        // Load-more is switched off; this list only supports pull-to-refresh.
        recyclerView.setNoMoreData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnReadMsgEvent msgEvent) {
        // Row 0 holds the banner and message data, so only that row is redrawn.
        adapter.notifyItemChanged(0);
    }

    private void renderIndex(IndexModel info) {
        setupList();
        recyclerView.finishRefresh();
        // If either the institutions list or the gg list is empty, no setter runs, and the fresh
        // adapter keeps its three empty placeholders.
        if(info.institutions.size()>0&&info.gg.size()>0){
            if (page == 1) {
                adapter.clear();
                adapter.addPlaceholder(new IndexCmsModel());
                adapter.addPlaceholder(new IndexCmsModel());
                adapter.addPlaceholder(new IndexCmsModel());
            }

            // When banners is null, null is passed in place of its image list.
            adapter.setBannerData(info.banners!=null?info.banners.banner_imgs_change:null,info.messages,info.reusmeurl,info.verifyurl);
            // Each setter is followed by notifying the row it fills: 0 for banner and messages, 1
            // for institutions, 2 for gg.
            adapter.notifyItemChanged(0);
            adapter.setSchoolList(info.institutions);
            adapter.notifyItemChanged(1);
            adapter.setWorkplaceList(info.gg);
            adapter.notifyItemChanged(2);
            recyclerView.setNoMoreData();
            return;
        }
    }

    @Override
    public void showIndex(IndexModel info) {

        recyclerView.setVisibility(View.VISIBLE);
        renderIndex(info);

    }


}
