/*
 * Shows the recommend page, where four placeholder rows at positions 0 to 3 act as slots for the
 * banner, flagship, brand and diary sections, and article items follow them. onResume resets to
 * page 1 and requests the home data. onHomeLoaded turns that data into a string for bindData,
 * which parses a HomeModel, fills the four sections, appends the first articles and sets the
 * load-more state. Refresh and load more go through loadArticles, and onArticlesLoaded appends the
 * result. pageIndex decides whether the list is rebuilt or extended.
 */
package com.symerex.bayinteacher.module.musical.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.SharedCache;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.Callback2;
import com.symerex.bayinteacher.module.musical.goods.ArticleListModel;
import com.symerex.bayinteacher.module.musical.goods.HomeModel;
import com.symerex.bayinteacher.module.musical.presenter.MusicalPresenter;
import com.symerex.bayinteacher.module.musical.view.adapter.RecommendAdapter;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseLazyFragment implements MusicalPresenter.MusicalView {

    private RecommendAdapter adapter;
    private MusicalPresenter presenter;

    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated properly.
        View rootView = inflater.inflate(R.layout.musical_recommend_frag, container, false);

        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecommendAdapter(getActivity());

        // Four empty items reserve positions 0 to 3 for the section rows that bindData fills.
        adapter.add(new ArticleListModel.ArticleItem());
        adapter.add(new ArticleListModel.ArticleItem());
        adapter.add(new ArticleListModel.ArticleItem());
        adapter.add(new ArticleListModel.ArticleItem());

        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Callback2() {
            @Override
            public void execute() {
                // Refresh reloads only articles, from page 1, and not the home sections.
                pageIndex = 1;
                presenter.loadArticles(pageIndex);
            }
        });
        recyclerView.setLoadMoreAction(new Callback2() {
            @Override
            public void execute() {
                pageIndex++;
                presenter.loadArticles(pageIndex);
            }
        });
        recyclerView.showNoMore();

        // Created after the actions are installed; they run only on a later gesture, by which time
        // it exists.
        presenter = new MusicalPresenter(this);
        SharedCache.getInstance(getActivity()).get("musicalIndex");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the home data from page 1, so returning to the screen rebuilds the
        // list.
        pageIndex = 1;
        presenter.loadHome();
    }

    private void bindData(String data) {
        recyclerView.setVisibility(View.VISIBLE);
        // Refresh is dismissed before the empty check so the spinner stops even when no data
        // arrives.
        recyclerView.dismissRefresh();
        if(StringUtils.isEmpty(data)) return;
        try {
            // Page 1 discards old rows and restores the four slots before any section is set.
            if (pageIndex == 1) {
                adapter.clear();
                adapter.add(new ArticleListModel.ArticleItem());
                adapter.add(new ArticleListModel.ArticleItem());
                adapter.add(new ArticleListModel.ArticleItem());
                adapter.add(new ArticleListModel.ArticleItem());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        HomeModel dashData = JSONObject.parseObject(data, HomeModel.class);
        adapter.setBannerList(dashData.bannerList);
        // Each notify index matches the placeholder slot of the section just set.
        adapter.notifyItemChanged(0);
        adapter.setFlagshipList(dashData.specialInfo);
        adapter.notifyItemChanged(1);
        adapter.setBrandList(dashData.brandInfo);
        adapter.notifyItemChanged(2);
        adapter.setDiaryList(dashData.articleInfo);
        adapter.notifyItemChanged(3);
        // Articles follow the four slots, so their range starts at position 4; e.g. 10 articles
        // update positions 4 to 13.
        if (dashData.articleList.list != null && dashData.articleList.list.size() > 0) {
            adapter.addAll(dashData.articleList.list);
            adapter.notifyItemRangeChanged(4, dashData.articleList.list.size());
        }

        // An equal page index and total mean the last page, which turns paging off; e.g. page 1 of
        // 3 keeps load more on.
        if (dashData.articleList.pageIndex.equals(dashData.articleList.pageTotal))
            recyclerView.showNoMore();
        else
            recyclerView.showLoadMore();
    }

    /**
     * The one-based article page; onResume and refresh reset it, and load more raises it.
     */
    int pageIndex = 1;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgEvent event) {

    }

    @Override
    public void onHomeLoaded(JSONObject data) {
        bindData(data.toJSONString());
    }

    @Override
    public void onArticlesLoaded(ArticleListModel data, int totalPage) {
        recyclerView.dismissRefresh();
        // A first page rebuilds the four slots, so new articles again start at position 4.
        if (pageIndex == 1) {
            adapter.clear();
            adapter.add(new ArticleListModel.ArticleItem());
            adapter.add(new ArticleListModel.ArticleItem());
            adapter.add(new ArticleListModel.ArticleItem());
            adapter.add(new ArticleListModel.ArticleItem());
        }
        adapter.addAll(data.list);
        // totalPage is the presenter's more-pages flag: 0 on the last page ends paging, 1 keeps
        // load more on.
        if (totalPage == 0)
            recyclerView.showNoMore();
        else
            recyclerView.showLoadMore();

    }
}
