/*
 * Shows the user's coupons as three swipeable tabs. onCreate sets the layout, binds the views and
 * sets the title, then fetches the coupon data once. Only when that request succeeds does
 * setupTabs run. It reads the stored discountModel to put a count in each tab title and attaches
 * one CouponFragment per tab. The tab strip is wired to the pager last, so it takes its titles
 * from the adapter that was just set.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.NoScrollViewPager;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;
import com.symerex.bayinteacher.module.user.view.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.tl_scroll_one_tab) SlidingTabLayout tlScrollOneTab;
    @BindView(R.id.nsv_scroll_one_vp) NoScrollViewPager nsvScrollOneVp;
    public TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    public List<String> tabTitles;
    @BindView(R.id.ll_content) LinearLayout llContent;
    /**
     * Set only by the success callback. setupTabs reads it, so setupTabs must not run before a
     * successful load.
     */
    private DiscountModel discountModel;

    int pageNum = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);

        initTitleBar("优惠券");

        loadCoupons();
    }


    private void setupTabs() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        // A count string such as "3" gives the title "未使用(3)". An empty count falls back to
        // "未使用(0)". The same rule repeats for the used and expired tabs below.
        if (StringUtils.isNotEmpty(discountModel.couponstatus.unused)) {
            tabTitles.add("未使用" + "(" + discountModel.couponstatus.unused + ")");
        }else{
            tabTitles.add("未使用" + "(" + 0 + ")");
        }
        // The arguments "1", "2" and "3" are given in the same order as the titles, so tab
        // position, title and fragment line up.
        CouponFragment unUseFragment = new CouponFragment("1");

        if (StringUtils.isNotEmpty(discountModel.couponstatus.used)) {
            tabTitles.add("已使用" + "(" + discountModel.couponstatus.used + ")");
        }else{
            tabTitles.add("已使用" + "(" + 0 + ")");
        }
        CouponFragment usedFragment = new CouponFragment("2");

        if (StringUtils.isNotEmpty(discountModel.couponstatus.due)) {
            tabTitles.add("已过期" + "(" + discountModel.couponstatus.due + ")");
        }else{
            tabTitles.add("已过期" + "(" + 0 + ")");
        }
        CouponFragment dueFragment = new CouponFragment("3");

        fragments.add(unUseFragment);
        fragments.add(usedFragment);
        fragments.add(dueFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles, false);
        nsvScrollOneVp.setAdapter(pagerAdapter);
        nsvScrollOneVp.setCurrentItem(0);
        // A limit equal to the page count (3) keeps every coupon fragment alive while the user
        // switches tabs.
        nsvScrollOneVp.setOffscreenPageLimit(fragments.size());
        tlScrollOneTab.setViewPager(nsvScrollOneVp);
        // Runs after setViewPager, because the strip builds its title views from the pager's
        // adapter. Only the first tab's title is made bold.
        tlScrollOneTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }


    private void loadCoupons() {
        // Requests page pageNum with the fixed filter "1". On failure nothing happens, so
        // llContent keeps its layout visibility and no tabs are built.
        ApiClient.INSTANCE.getApi().getUserCoupons(pageNum, "1")
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<DiscountModel>() {
                    @Override public void onSuccess(DiscountModel discountModel) {
                        CouponActivity.this.discountModel = discountModel;
                        llContent.setVisibility(View.VISIBLE);
                        setupTabs();
                    }

                    @Override public void onFailure(String code, String msg) {

                    }
                });
    }
}
