/*
 * Shows one product's detail screen: it reads the product id from the launching intent, asks a
 * ProductPresenter for the detail and the first comment page, and fills the banner, prices, HTML
 * description, favourite icon and related-products row when the presenter calls back through the
 * ProductDetailView methods. Comment paging is driven by the page counter and the hasMoreComments
 * flag; the scroll listener and click handler advance them, and onCommentsLoaded updates them. A
 * scroll listener, installed once the banner has been laid out, fades the title bar in as the page
 * scrolls. Buying, favouriting and sharing go through the presenter or dialogs, and the favourite
 * and purchase paths depend on shopDetail having loaded first.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.BannerImageLoader;
import com.symerex.bayinteacher.common.views.MyScrollView;
import com.symerex.bayinteacher.common.views.recyclerview.base.SpacingItemDecoration;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.school.model.CommentListModel;
import com.symerex.bayinteacher.module.school.model.CommentRefreshEvent;
import com.symerex.bayinteacher.module.school.view.adapter.CommentListAdapter;
import com.symerex.bayinteacher.module.shop.model.ShopDetailModel;
import com.symerex.bayinteacher.module.shop.presenter.ProductPresenter;
import com.symerex.bayinteacher.module.shop.view.adapter.ProductListAdapter;
import com.symerex.bayinteacher.module.shop.view.dialog.ChooseShopTypeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */

public class ShopDetailActivity extends BaseActivity implements ProductPresenter.ProductDetailView {

    @BindView(R.id.tv_1)
    TextView tvYen;
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.webview)
    WebView tvSchoolContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_like)
    RecyclerView rvLike;
    @BindView(R.id.ll_comment_more)//加载更多
    LinearLayout ll_comment_more;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_favorites)
    ImageView iv_favorites;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_act_price)//划线原价
    TextView tv_act_price;
    @BindView(R.id.tv_comment_total)
    TextView tv_comment_total;

    /**
     * Backing list shared with commentAdapter; it is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    List<CommentListModel.Comment> comments = new ArrayList<>();
    CommentListAdapter commentAdapter;
    ProductListAdapter likeAdapter;
    /**
     * Null until onDetailLoaded runs; the favourite and purchase clicks check for null before
     * reading it.
     */
    ShopDetailModel shopDetail;//商品详情数据
    ProductPresenter presenter;
    /**
     * Set to true only in onDetailLoaded, when the loaded product's collect value is "1".
     */
    boolean collected;//是否收藏了
    String shopId;//商品id
    /**
     * Starts at 1; onCommentsLoaded drops a reply for a later page than this one, and a reply for
     * page 1 replaces the list instead of appending to it.
     */
    int page = 1;//请求评论的页数
    boolean hasMoreComments;//是否有更多评论
    /**
     * Stays 0 until the layout listener in onResume measures the banner.
     */
    private int bannerHeight;//banner高度
    ChooseShopTypeDialog chooseTypeDialog;//选择商品类型弹窗
    ShareDialog shareDialog;//分享弹窗

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail_act);
        /*
         *  设置状态栏颜色  6.0及以上
         */
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it onMessageEvent would never receive
        // CommentRefreshEvent.
        EventBus.getDefault().register(this);
        // Every presenter call on this screen passes this id, taken from the intent extra "id".
        shopId = getIntent().getStringExtra("id");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView's child views are removed and the WebView destroyed, then the field is
        // dropped so it is not held here.
        if (tvSchoolContent != null) {
            tvSchoolContent.removeAllViews();
            tvSchoolContent.destroy();
            tvSchoolContent = null;
        }
        EventBus.getDefault().unregister(this);
        // Releases the UMShareAPI instance obtained for this activity context.
        UMShareAPI.get(this).release();
    }

    private void initViews() {
        tv_act_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置原价中线
        recyclerView.setNestedScrollingEnabled(false);//解决滑动冲突
        recyclerView.setFocusable(false);
        rvLike.setNestedScrollingEnabled(false);
        rvLike.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps the comments list itself, so later edits to the list only need
        // notifyDataSetChanged.
        commentAdapter=new CommentListAdapter(context,comments);
        recyclerView.setAdapter(commentAdapter);
        tvSchoolContent.setHorizontalScrollBarEnabled(false);//设置是否将水平滚动条显示
        tvSchoolContent.setVerticalScrollBarEnabled(false);
        tvSchoolContent.getSettings().setAppCacheEnabled(false);// 设置是否启用应用程序缓存API
        tvSchoolContent.getSettings().setDomStorageEnabled(true);// 设置是否启用了DOM存储API
        // JavaScript is enabled so that scripts inside the product description HTML, loaded in
        // onDetailLoaded, can run.
        tvSchoolContent.getSettings().setJavaScriptEnabled(true);// 设置JavaScript是否可以执行
        presenter=new ProductPresenter(this);
        // Both requests start at once; the detail callback fills the main views, and the comment
        // callback fills the list on its own.
        presenter.loadProductDetail(shopId);
        presenter.loadComments(shopId, page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //banner布局完成后取得其高度，再监听滚动改变标题栏透明度
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself makes the listener run once per registration, after the first
                // layout pass, when getHeight no longer returns 0.
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = banner.getHeight();
                scrollView.setScrollViewListener(new MyScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // At the top, the bar is fully transparent.
                        if (y <= 0) {
                            rl_title.setBackgroundColor(Color.argb((int) 0, 227, 29, 26));
                        } else if (y > 0 && y <= bannerHeight) {
                            // Alpha grows linearly with the scroll offset; with a banner 600 px
                            // tall and y = 150, scale is 0.25 and alpha is 63 after truncation. If
                            // bannerHeight is still 0, this branch is never taken, so there is no
                            // division by zero.
                            float scale = (float) y / bannerHeight;
                            float alpha = (255 * scale);
                            rl_title.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        } else {
                            // Past the banner, the bar stays opaque white.
                            rl_title.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                        }

                        // The maximum scroll offset is the child height minus the viewport height,
                        // and only an exact match counts as the bottom; for example, a 3000 px
                        // child in an 1800 px viewport triggers at y = 1200.
                        if (y == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {//滚动到底部
                            // hasMoreComments blocks paging once the presenter has reported the
                            // last page, and while a requested page has not yet answered.
                            if (hasMoreComments) {
                                hasMoreComments = false;
                                page++;
                                presenter.loadComments(shopId,page);
                            }

                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_more,R.id.ll_school,R.id.ll_collection,
            R.id.ll_purchase, R.id.ll_comment_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_school://商品所属的商店id
                Navigator.launchShopStoreDetail(context,shopDetail.productInfo.store_id);
                break;
            case R.id.iv_more://分享
                presenter.loadShareInfo(shopId);
                break;
            case R.id.ll_collection://点击收藏
                // Taps are ignored until the detail arrives, since the product id and current
                // collect flag come from it.
                if (shopDetail==null){
                    return;
                }
                // An empty saved region is treated as logged out, and the user is sent to login
                // instead.
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {//未登录不能收藏
                    Navigator.launchLoginNewTask(context);
                    return;
                }
                // Passes the current collect value so the presenter can choose between adding and
                // removing; onFavoriteAdded and onFavoriteRemoved then update that value.
                presenter.toggleFavorite(shopDetail.productInfo.product_id,shopDetail.productInfo.collect);//收藏商品
                break;
            case R.id.ll_purchase://立即购买
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {//未登录不能购买
                    Navigator.launchLoginNewTask(this);
                    return;
                }
                if (shopDetail != null) {
                    // Stock arrives as a string, and only the exact text "0" blocks the purchase.
                    if (shopDetail.productInfo.qty.equals("0")){
                        ToastUtils.show("商品暂无库存");
                        return;
                    }
                    // The dialog gets the whole detail model so it can offer the product's
                    // purchase options.
                    chooseTypeDialog=new ChooseShopTypeDialog(context,0,shopDetail);//购买属性加载
                    chooseTypeDialog.show();
                }
                break;
            case R.id.ll_comment_more://加载更多
                // Advances the comment page; because page is now above 1, the response is
                // appended.
                page++;
                presenter.loadComments(shopId,page);
                break;
        }
    }

    /**
     * 评论变化后重新刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentRefreshEvent event) {
        // Resetting to page 1 makes onCommentsLoaded clear the list, so refreshed comments replace
        // the old ones instead of being appended.
        page=1;
        presenter.loadComments(shopId,page);
    }

    @Override
    public void onDetailLoaded(ShopDetailModel result) {
        // Any exception from the model, such as a null field or an unparsable price, is caught and
        // printed, and the remaining steps are skipped.
        try {
            ll_content.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.VISIBLE);
            shopDetail = result;
            banner.setImageLoader(new BannerImageLoader());
            //设置图片集合
            banner.setImages(result.productInfo.product_img);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //设置动画时间
            banner.setDelayTime(3000);
            // The banner shows product_img through BannerImageLoader and advances every 3000 ms.
            banner.start();
            ViewUtils.setDinBlack(tvPrice);
            ViewUtils.setDinBlack(tvYen);
            ViewUtils.setDinMedium(tv_act_price);
            tvName.setText(result.productInfo.name);
            // final_price is parsed as a number, so "0" and "0.00" both pick the no-discount
            // branch; a value such as "99.00" shows 99.00 as the price and the original price,
            // prefixed with ¥ and struck through.
            if (Double.parseDouble(result.productInfo.final_price) != 0) {//显示实际卖价；
                tvPrice.setText(result.productInfo.final_price);
                tv_act_price.setText("¥"+result.productInfo.price);
                tv_act_price.setVisibility(View.VISIBLE);
                tv_act_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置原价中线
                tvBuy.setText(result.productInfo.final_price);

            } else {//没有活动
                tvPrice.setText(result.productInfo.price);
                tv_act_price.setVisibility(View.GONE);
                tv_act_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);// 去掉中线，只保留抗锯齿
                tvBuy.setText(result.productInfo.price);
            }
            // The description is an HTML fragment; it is wrapped in <html> after StringUtils'
            // header and loaded with about:blank as the base URL.
            tvSchoolContent.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + result.productInfo.description + "</html>", "text/html", "utf-8", null);
            if (result.productInfo.collect.equals("1")) {//已收藏
                collected=true;
                iv_favorites.setImageResource(R.mipmap.sc_list16);
            } else {
                iv_favorites.setImageResource(R.mipmap.sc_list0);
            }
            likeAdapter=new ProductListAdapter(context,shopDetail.thinkArr);
            rvLike.addItemDecoration(new SpacingItemDecoration(15, 0));
            rvLike.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
            // The footprint record that follows reads the first banner image, so an empty image
            // list throws there only after the rest of the screen has been filled.
            rvLike.setAdapter(likeAdapter);
            //===================动态增加产品足迹===========
            addGoodsLimitRecord(shopId,result.productInfo.name,result.productInfo.product_img.get(0),result.productInfo.final_price,
                    result.productInfo.price,0L,0L,"5");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommentsLoaded(CommentListModel result,int loadType) {
        try {
            // A later page answered after a refresh has reset page to 1 is dropped.
            if (Integer.parseInt(result.pageIndex) > page) {
                return;
            }
            // The header shows the server's total count, not the number of comments loaded so far.
            tv_comment_total.setText("评论("+result.count+"条)");
            // loadType 1 means more pages exist; the load-more view is shown only then.
            hasMoreComments=loadType==1;
            if (loadType==1){
                ll_comment_more.setVisibility(View.VISIBLE);
            }else {
                ll_comment_more.setVisibility(View.GONE);
            }
            // Page 1 replaces the list, and any later page is appended after the existing
            // comments.
            if ("1".equals(result.pageIndex)){
                comments.clear();
            }
            comments.addAll(result.commentList);
            commentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onShareLoaded(ShareModel result) {
        try {
            // The dialog is built and filled only on the first share response; later responses
            // reuse it, with the first title, cover and link.
            if (shareDialog==null){
                shareDialog=new ShareDialog(context);
                shareDialog.setShareInfo(0,"0",result.title,result.description,result.cover_image,result.jumplink,false);
            }
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFavoriteRemoved() {//取消收藏
        try {
            ToastUtils.show("已取消收藏");
            // Keeping collect in step means the next toggleFavorite call sends the state the icon
            // now shows.
            shopDetail.productInfo.collect="0";
            iv_favorites.setImageDrawable(getResources().getDrawable(R.drawable.collect_list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFavoriteAdded() {
        try {
            shopDetail.productInfo.collect="1";
            iv_favorites.setImageDrawable(getResources().getDrawable(R.drawable.collect_list));
            // The collect_list drawable is cast to an AnimationDrawable; setOneShot makes it play
            // once and stop on its last frame.
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_favorites.getDrawable();
            animationDrawable.setOneShot(true);
            animationDrawable.start();
            ToastUtils.show("收藏成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
