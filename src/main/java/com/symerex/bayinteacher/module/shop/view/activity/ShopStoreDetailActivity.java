/*
 * Shows one store's page. On create it reads the store id from the launching intent and builds a
 * two-column product grid over a list it shares with ShopStoreAdapter. It then requests the store
 * detail, whose first product page fills that list. After the banner image is first laid out, a
 * scroll listener fades the title bar from transparent to white across the banner's height. When
 * the scroll view reaches its exact bottom while more pages remain, the same listener fetches the
 * next page into that list. The more button fetches share info and shows a share dialog.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.MyScrollView;
import com.symerex.bayinteacher.common.views.recyclerview.base.SpacingItemDecoration;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.musical.goods.ProductListModel;
import com.symerex.bayinteacher.module.musical.goods.CategoryDetailModel;
import com.symerex.bayinteacher.module.shop.model.ShopStoreModel;
import com.symerex.bayinteacher.module.shop.view.adapter.ShopStoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Store detail screen. Its view fields are filled by ButterKnife.bind in onCreate, so they are
 * null before that call.
 */
public class ShopStoreDetailActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    @BindView(R.id.iv_lg)
    ImageView ivLg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.iv_image)
    ImageView imageView;
    @BindView(R.id.webview)
    WebView tvSchoolContent;

    /**
     * Height of the banner image in pixels, read once after its first layout. The scroll listener
     * uses it as the fade distance.
     */
    private int imageHeight;
    private ShareDialog shareDialog;


    /**
     * Store id taken from the intent extra "id"; it is sent with the detail, share and
     * product-page requests.
     */
    String storeId;
    ShopStoreModel storeModel;

    ShopStoreAdapter adapter;
    /**
     * Number of the product page most recently requested. The detail response supplies page 1, so
     * the first load triggered by scrolling asks for page 2.
     */
    int page = 1;
    /**
     * Whether another product page can be requested. It is set from the page index and total of
     * each response and checked before each load triggered by scrolling.
     */
    boolean hasMore;
    boolean loading;
    /**
     * Backing list handed to ShopStoreAdapter by reference. Adding to it and calling
     * notifyDataSetChanged is how new products reach the grid, and pages are only ever appended.
     */
    List<ProductListModel.ProductItem> products = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_store_detail_act);
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setColor(this,getResources().getColor(R.color.white), 0);
        }

        ButterKnife.bind(this);
        // With nested scrolling off, the grid does not scroll by itself inside the outer scroll
        // view, which moves the whole page including the grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        // A missing extra leaves this null.
        storeId = getIntent().getStringExtra("id");

        // The adapter must exist before the detail request, because the request's success callback
        // notifies the adapter.
        setupRecyclerView();
        loadStoreDetail();
    }

    private void setupRecyclerView() {

        adapter = new ShopStoreAdapter(context, products);

        recyclerView.addItemDecoration(new SpacingItemDecoration(9, 75));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);

        // The banner's height is unknown until layout, so the scroll listener is installed only
        // inside this layout callback. Scrolls before the first layout are not handled.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the height is read and the listener installed only on the
                // first layout pass.
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = imageView.getHeight();

                scrollView.setScrollViewListener(new MyScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // At or above the top, alpha 0 makes the title bar fully transparent.
                        if (y <= 0) {   //设置标题的背景颜色
                            rl_title.setBackgroundColor(Color.argb((int) 0, 227, 29, 26));
                        } else if (y > 0 && y <= imageHeight) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
                            // Alpha grows linearly with scroll distance: with imageHeight 300 and
                            // y 150, scale is 0.5 and alpha 127.5, cast to 127. If imageHeight is
                            // 0 this branch cannot be reached, so there is no division by zero.
                            float scale = (float) y / imageHeight;
                            float alpha = (255 * scale);
                            rl_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        } else {    //滑动到banner下面设置普通颜色
                            // Past the banner the bar stays opaque white.
                            rl_title.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                        }

                        // 判断是否滚动到底部
                        View viewContent = scrollView.getChildAt(0);
                        // The bottom is detected only when y equals the exact maximum offset; with
                        // content 2400 px tall in an 1800 px viewport, that is y == 600.
                        if(y == viewContent.getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                            //滚动到底部了
                            if(hasMore && !loading) {
                                // The page number advances before the request, so loadProducts
                                // sends the new value.
                                page++;
                                loading = true;
                                loadProducts();
                            }

                        }

                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_phone, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                showShare();
                break;
        }
    }

    private void showShare() {
        ApiClient.INSTANCE.getApiService()
                .getShare("shopDetail", storeId)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel shareModel) {
                        // The dialog is built once from the first response. Later taps request
                        // share info again but reuse the dialog with its first content.
                        try {
                            if (shareDialog == null) {
                                shareDialog = new ShareDialog(context);
                                shareDialog.setShareInfo(0, "0", shareModel.title,
                                        shareModel.description, shareModel.cover_image, shareModel.jumplink, false);
                            }
                            shareDialog.show();
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });

    }

    private void loadStoreDetail() {
        ApiClient.INSTANCE.getApiService()
                .getShopStoreInfo(storeId)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<ShopStoreModel>() {
                    @Override
                    public void onSuccess(ShopStoreModel shopStoreModel) {
                        // An exception from any step below skips the steps after it.
                        try {
                            // Content and title appear, and the loading view hides, only after a
                            // successful response. On failure they stay as they were.
                            ll_content.setVisibility(View.VISIBLE);
                            rlLoading.setVisibility(View.GONE);
                            rl_title.setVisibility(View.VISIBLE);

                            storeModel = shopStoreModel;

                            // The store description is rendered as HTML after a shared header,
                            // with about:blank as the base URL.
                            tvSchoolContent.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + storeModel.storeInfo.description + "</html>", "text/html", "utf-8", null);

                            ImageLoader.load(shopStoreModel.storeInfo.banner_list, imageView);
                            ImageLoader.load(shopStoreModel.storeInfo.store_log, ivLg);
                            tvStoreName.setText(shopStoreModel.storeInfo.store_name);
                            tvNum.setText(shopStoreModel.storeInfo.product_count);

                            // More pages exist unless index and total are equal strings: index "1"
                            // with total "3" gives true, while "3" with "3" gives false.
                            hasMore = shopStoreModel.productList.pageIndex.equals(shopStoreModel.productList.pageTotal) ? false : true;
                            // The first page's products go into the shared list; a null list
                            // leaves the grid empty.
                            if(shopStoreModel.productList.list != null) {
                                products.addAll(shopStoreModel.productList.list);
                                adapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });

    }

    /**
     * Fetches product page number page for this store and appends it to the shared list.
     */
    private void loadProducts() {
        ApiClient.INSTANCE.getApiService()
                .searchStore(storeId, String.valueOf(page))
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<CategoryDetailModel>() {
                    @Override
                    public void onSuccess(CategoryDetailModel productModel) {
                        loading = false;
                        try {
                            // No more pages remain when the index equals the total or, once both
                            // are parsed as integers, exceeds it. Index "2" of "3" gives true,
                            // while "3" of "3" or "4" of "3" gives false. A non-numeric value
                            // throws before the field is updated, which leaves hasMore unchanged.
                            boolean hasMore = productModel.productList.pageIndex.equals(productModel.productList.pageTotal) ? false
                                    : Integer.parseInt(productModel.productList.pageIndex) > Integer.parseInt(productModel.productList.pageTotal) ? false : true;
                            // The local variable shadows the field, so the qualified name is
                            // needed to store the result.
                            ShopStoreDetailActivity.this.hasMore = hasMore;
                            // A null or empty page adds nothing, but hasMore is still updated
                            // above.
                            if (productModel.productList.list != null && productModel.productList.list.size() > 0) {
                                ShopStoreDetailActivity.this.products.addAll(productModel.productList.list);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        page--;
                        loading = false;
                    }
                });
    }
}
