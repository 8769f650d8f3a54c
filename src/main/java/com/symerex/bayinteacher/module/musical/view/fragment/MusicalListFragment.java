/*
 * Shows one category's header (image, title, intro and three recommended shop entries) above a
 * paged product list. onCreateView reads the category id from the arguments and asks
 * ProductPresenter for the category detail. onProductDetailLoaded passes that detail to
 * bindHeader, which fills the header and then requests products for the current page;
 * onProductsLoaded appends them and sets the load-more state. pageIndex is shared by the refresh
 * and load-more actions and by both callbacks, and it decides whether results replace or extend
 * the list. The fragment is subscribed to EventBus while its view exists.
 */
package com.symerex.bayinteacher.module.musical.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.recyclerview.base.SpacingItemDecoration;
import com.symerex.bayinteacher.module.musical.goods.CategoryDetailModel;
import com.symerex.bayinteacher.module.musical.goods.ProductListModel;
import com.symerex.bayinteacher.module.musical.presenter.ProductPresenter;
import com.symerex.bayinteacher.module.musical.view.adapter.RecommendListAdapter;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicalListFragment extends BaseLazyFragment implements ProductPresenter.ProductView {

    /**
     * Taken from the "categoryArr_id" argument and sent with every detail and product request.
     */
    private String categoryId;
    private RecommendListAdapter adapter;
    private ProductPresenter presenter;

    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;

    private RoundedImageView headerImage, musical1Image, musical2Image, musical3Image;
    private TextView headerTitle, headerInfo, musical1Label, musical2Label, musical3Label;

    private RelativeLayout shop1Row, shop2Row, shop3Row;

    /**
     * The last header model received; the three shop rows read their jump URLs from it, so taps
     * before the first load do nothing.
     */
    private CategoryDetailModel bannerData;

    /**
     * Records whether the grid manager is installed, so the manager is swapped only when the list
     * changes between empty and non-empty.
     */
    private boolean gridLayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated properly.
        View rootView = inflater.inflate(R.layout.musical_list_frag, container, false);

        // Binding has to run before setupViews, which uses recyclerView.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        Bundle data = getArguments();
        if(data != null){
            categoryId = data.getString("categoryArr_id");
            // The presenter exists only when arguments were supplied.
            presenter = new ProductPresenter(this);
            presenter.loadProductDetail(categoryId);
        }
        setupViews();

        return rootView;
    }

    private void setupViews() {
        adapter = new RecommendListAdapter(getActivity());
        // Inflated without a parent, then added to the adapter as a header so it scrolls with the
        // products as their first row.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_list_banner, null);
        headerImage = headerView.findViewById(R.id.riv_image);
        headerTitle = headerView.findViewById(R.id.tv_title);
        headerInfo = headerView.findViewById(R.id.tv_info);

        musical1Image = headerView.findViewById(R.id.riv_musical1);
        musical1Label = headerView.findViewById(R.id.tv_musical1);
        shop1Row = headerView.findViewById(R.id.rl_shop1);
        shop1Row.setOnClickListener((v)->{
            // Ignored until bannerData is loaded; assumes at least three recommend entries.
            if(bannerData != null && StringUtils.isNotEmpty(bannerData.headerInfo.recommend.get(0).jump_url))
                Navigator.launchShopDetail(getActivity(),bannerData.headerInfo.recommend.get(0).jump_url);
        });

        musical2Image = headerView.findViewById(R.id.riv_musical2);
        musical2Label = headerView.findViewById(R.id.tv_musical2);
        shop2Row = headerView.findViewById(R.id.rl_shop2);
        shop2Row.setOnClickListener((v)->{
            if(bannerData != null && StringUtils.isNotEmpty(bannerData.headerInfo.recommend.get(1).jump_url))
                Navigator.launchShopDetail(getActivity(),bannerData.headerInfo.recommend.get(1).jump_url);
        });

        musical3Image = headerView.findViewById(R.id.riv_musical3);
        musical3Label = headerView.findViewById(R.id.tv_musical3);
        shop3Row = headerView.findViewById(R.id.rl_shop3);
        shop3Row.setOnClickListener((v)->{
            if(bannerData != null && StringUtils.isNotEmpty(bannerData.headerInfo.recommend.get(2).jump_url))
                Navigator.launchShopDetail(getActivity(),bannerData.headerInfo.recommend.get(2).jump_url);
        });

        adapter.addHeader(headerView);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 75));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gridLayout = false;
        // Refresh goes back to page 1 and reloads the detail; bindHeader then requests products
        // for page 1, so the header and the list are both renewed.
        recyclerView.setRefreshAction(() -> {
            pageIndex = 1;
            presenter.loadProductDetail(categoryId);
        });
        // Load more skips the detail and asks for the next page directly; e.g. pageIndex 1 becomes
        // 2 and loadProducts(categoryId, 2) runs.
        recyclerView.setLoadMoreAction(() -> {
            pageIndex++;
            presenter.loadProducts(categoryId, pageIndex);
        });
        // Paging stays off until onProductsLoaded reports more pages.
        recyclerView.showNoMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgEvent event) {

    }

    /**
     * A null model is ignored and no products are requested. Only page 1 clears the list and
     * refills the header; it reads recommend entries 0 to 2, so it needs at least three of them.
     */
    private void bindHeader(CategoryDetailModel data) {
        if (data == null) return;
        bannerData = data;
        if (pageIndex == 1) {
            recyclerView.dismissRefresh();
            adapter.clear();
            ImageLoader.load(data.headerInfo.header_img, headerImage);
            headerTitle.setText(data.headerInfo.title);
            headerInfo.setText(data.headerInfo.intor);
            ImageLoader.load(data.headerInfo.recommend.get(0).image_src,musical1Image);
            ImageLoader.load(data.headerInfo.recommend.get(1).image_src,musical2Image);
            ImageLoader.load(data.headerInfo.recommend.get(2).image_src,musical3Image);
            musical1Label.setText(data.headerInfo.recommend.get(0).image_label);
            musical2Label.setText(data.headerInfo.recommend.get(1).image_label);
            musical3Label.setText(data.headerInfo.recommend.get(2).image_label);
        }

        presenter.loadProducts(categoryId, pageIndex);
    }

    /**
     * The one-based page of the last product request; 1 means the next results replace the list.
     */
    int pageIndex = 1;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onProductDetailLoaded(CategoryDetailModel data) {
        bindHeader(data);
    }

    @Override
    public void onProductsLoaded(List<ProductListModel.ProductItem> list, int totalPages) {
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            recyclerView.dismissRefresh();
            adapter.clear();
        }
        adapter.addAll(list);

        // An empty result falls back to a single-column layout, and any data switches to a
        // two-column grid; e.g. 0 items keeps the linear manager, then 6 items on refresh installs
        // the grid.
        if(adapter.getAllData().size()==0) {
            if (gridLayout) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                gridLayout = false;
            }
        } else if (!gridLayout) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
            gridLayout = true;
        }

        // totalPages is ProductPresenter's more-pages flag: 0 on the last page ends paging, 1 keeps
        // load more on.
        if (totalPages == 0)
            recyclerView.showNoMore();
        else
            recyclerView.showLoadMore();
    }
}
