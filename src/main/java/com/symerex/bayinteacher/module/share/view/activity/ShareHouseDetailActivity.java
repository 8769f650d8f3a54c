/*
 * Shows one shared room merchant: banner images, name, address, distance, favorite state and one
 * tab per goods item. onCreate reads the "id" extra into shareId and starts two independent
 * requests. loadHouseDetail fills houseDetail and the header, and loadGoods fills goodsList and
 * builds the tabs. Actions in onViewClicked that need this data return early until it has arrived:
 * phone, favorite and map wait for houseDetail, and buy waits for goodsList. The favorite action
 * sends a cancel or create request depending on houseDetail.collect and flips that flag only after
 * the server succeeds.
 */
package com.symerex.bayinteacher.module.share.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.NavigationUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.school.model.SchoolDetailModel;
import com.symerex.bayinteacher.module.share.model.ShareHouseDetailModel;
import com.symerex.bayinteacher.module.share.model.ShareHouseGoodsModel;
import com.symerex.bayinteacher.module.share.view.dialog.ChooseShareHouseTypeDialog;
import com.symerex.bayinteacher.module.share.view.fragment.ShareDetailFragment;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareHouseDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mi)
    TextView tvMi;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_favorites)
    ImageView iv_favorites;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;

    /**
     * Built on the first successful share-info response and reused, so later taps show the first
     * response's content.
     */
    ShareDialog shareDialog;
    /**
     * Sent as a string for detail, goods and favorite requests, but parsed as an int for sharing.
     * A non-numeric id makes Integer.parseInt throw in the menu tap.
     */
    String shareId;
    /**
     * Null until loadHouseDetail succeeds; the phone, favorite and map actions check it first.
     */
    ShareHouseDetailModel houseDetail;
    /**
     * Null until loadGoods returns a non-null list; the buy action checks it first.
     */
    List<ShareHouseGoodsModel> goodsList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_house_detail_act);

        // LOLLIPOP_MR1 is API 22, so the white status bar applies only from API 23 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }

        // Bound before the requests start, since their callbacks write into these views.
        ButterKnife.bind(this);

        shareId = getIntent().getStringExtra("id");
        initViews();
        loadHouseDetail();
        loadGoods();
    }

    private void initViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the UMeng share resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @OnClick({R.id.fl_back, R.id.iv_menu, R.id.iv_phone, R.id.tv_buy, R.id.ll_collection, R.id.tv_address, R.id.tv_favorites})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_menu:
                // Each tap fetches the share info again, but only the first success builds the
                // dialog; failures are ignored silently.
                ApiClient.INSTANCE.getApi().shareOrganiza(Integer.parseInt(shareId)).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel model) {
                        try {
                            if (shareDialog == null) {
                                shareDialog = new ShareDialog(context);
                                shareDialog.setShareInfo(0, "0", model.title, model.description, model.cover_image, model.jumplink, false);
                            }
                            shareDialog.show();
                        } catch (Exception ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                    }
                });
                break;
            case R.id.iv_phone:
                if (houseDetail == null) {
                    return;
                }

                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + houseDetail.telephone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_collection:
                if (houseDetail == null) {
                    return;
                }

                // An empty saved region sends the user to login. Otherwise the same value is the
                // first argument of both favorite requests.
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    Navigator.launchLoginNewTask(context);
                    return;
                }

                // The current flag chooses the request. The icon, text and flag change only in the
                // success callback, so they follow the server result.
                if (houseDetail.collect) {
                    ApiClient.INSTANCE.getApi().cancelQinfangCollect(UserSession.getInstance().getSavedRegion(), "4", houseDetail.id).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject model) {
                            try {
                                ToastUtils.show("已取消收藏");
                                // Flipping the flag makes the next tap send the opposite request.
                                ShareHouseDetailActivity.this.houseDetail.collect = false;

                                iv_favorites.setImageResource(R.mipmap.icon_my_favorites);
                                tv_collect.setText("收藏");
                                tv_collect.setTextColor(getResources().getColor(R.color.textBlack));
                            } catch (Exception ex) {
                                ThrowableExtension.printStackTrace(ex);
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String message) {
                            ToastUtils.show(message);
                        }
                    });
                } else {
                    ApiClient.INSTANCE.getApi().createQinfangCollect(UserSession.getInstance().getSavedRegion(), "4", houseDetail.id).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject model) {
                            try {
                                ShareHouseDetailActivity.this.houseDetail.collect = true;

                                iv_favorites.setImageResource(R.mipmap.icon_favorites_theme);
                                tv_collect.setText("已收藏");
                                tv_collect.setTextColor(getResources().getColor(R.color.colorTheme));
                                ToastUtils.show("收藏成功");
                            } catch (Exception ex) {
                                ThrowableExtension.printStackTrace(ex);
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String message) {
                            ToastUtils.show(message);
                        }
                    });
                }
                break;
            case R.id.tv_address:
                if (houseDetail == null) {
                    return;
                }

                // Uses the model's location object, which the model starts as non-null.
                NavigationUtils.openMapNavigation(context, houseDetail.shop_address, houseDetail.location.latitude, houseDetail.location.longitude);
                break;
            case R.id.tv_buy:
                if (goodsList == null) {
                    return;
                }
                // The dialog receives the whole goods list, in the same order as the tabs.
                ChooseShareHouseTypeDialog dialog = new ChooseShareHouseTypeDialog(context, goodsList);
                dialog.show();
                break;
        }
    }

    /**
     * 分享基本信息
     */
    private void loadHouseDetail() {
        // Sends the user's position with the id, and the reply's distance is shown in tvMi.
        // Failure is ignored, leaving houseDetail null.
        ApiClient.INSTANCE.getApi().getQinfangMerchantData(shareId, UserSession.getInstance().getPosition().longitude, UserSession.getInstance().getPosition().latitue).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<ShareHouseDetailModel>() {
            @Override
            public void onSuccess(ShareHouseDetailModel model) {
                try {
                    // The content container is made visible only here, after a successful detail
                    // response.
                    ll_content.setVisibility(View.VISIBLE);

                    houseDetail = model;

                    // Each banner's ad_code is passed to ImageLoader as an image source; a null
                    // banner list leaves the carousel unset.
                    if (houseDetail.banner != null) {
                        List<String> list = new ArrayList<>();
                        for (SchoolDetailModel.Banner bannerModel : houseDetail.banner) {
                            list.add(bannerModel.ad_code);
                        }
                        banner.setImageLoader(new ImageLoader());
                        banner.setImages(list);

                        banner.setIndicatorGravity(7);
                        // The carousel moves to the next image every 4000 ms.
                        banner.setDelayTime(4000);
                        banner.start();
                    }
                    tvName.setText(model.seller_name);
                    tvAddress.setText(model.shop_address);
                    tvMi.setText("距您" + model.distance);

                    // Uses the same icon, text and color pairs as the favorite callbacks, so both
                    // paths show one state.
                    if (houseDetail.collect) {
                        iv_favorites.setImageResource(R.mipmap.icon_favorites_theme);
                        tv_collect.setText("已收藏");
                        tv_collect.setTextColor(getResources().getColor(R.color.colorTheme));
                    } else {
                        iv_favorites.setImageResource(R.mipmap.icon_my_favorites);
                        tv_collect.setText("收藏");
                        tv_collect.setTextColor(getResources().getColor(R.color.textBlack));
                    }
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
            }
        });
    }

    /**
     * 商品列表
     */
    private void loadGoods() {
        ApiClient.INSTANCE.getApi().getQinfangGoodsList("4", shareId).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<List<ShareHouseGoodsModel>>() {
            @Override
            public void onSuccess(List<ShareHouseGoodsModel> model) {
                // A null list leaves goodsList null, so the buy action stays inactive.
                if (model != null) {
                    try {
                        goodsList = model;

                        List<Fragment> mFragment = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (int i = 0; i < goodsList.size(); i++) {
                            // One ShareDetailFragment per item, given its index and model; the tab
                            // title is the item's cat_name.
                            mFragment.add(new ShareDetailFragment(i, goodsList.get(i)));
                            titles.add(goodsList.get(i).cat_name);
                        }
                        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), context, mFragment, titles, false);
                        viewPager.setAdapter(adapter);
                        // The offscreen limit matches the item count so no page is dropped; with 3
                        // items all 3 fragments stay alive.
                        viewPager.setOffscreenPageLimit(goodsList.size());
                        tabLayout.setupWithViewPager(viewPager);
                    } catch (Exception ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
            }

            // Failure is ignored; no tabs are built and the buy action does nothing.
            @Override
            public void onFailure(String errorCode, String message) {
            }
        });
    }
}
