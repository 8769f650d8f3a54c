/*
 * Shows the instrument mall as a tabbed pager. Its first page is a recommend page, followed by one
 * list page per category alias read as JSON from SharedCache under "musicalTab". The header tag
 * area opens a category popup, and picking a category jumps to that alias's stored page position.
 * A MusicalRefreshEvent rebuilds the tabs only while no more than two pages exist. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.symerex.bayinteacher.module.musical.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.MusicalSelectPopupHelper;
import com.symerex.bayinteacher.common.utils.SharedCache;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.musical.goods.AliasModel;
import com.symerex.bayinteacher.module.musical.goods.CategoryModel;
import com.symerex.bayinteacher.module.musical.goods.MusicalRefreshEvent;
import com.symerex.bayinteacher.module.musical.view.fragment.MusicalListFragment;
import com.symerex.bayinteacher.module.musical.view.fragment.RecommendFragment;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 乐器商城首界面
 */
public class MusicalShoppingMallActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rv_tag)
    RelativeLayout rvTag;
    @BindView(R.id.ll_header)
    RelativeLayout ll_header;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Set only when the cache string is non-empty, so it stays null until a cached tab list
     * exists.
     */
    private List<AliasModel> musicalTabs;
    private TabPagerAdapter pagerAdapter;
    private List<CategoryModel.CategoryItem> tagList;
    private PopupWindow tabPopup;
    @BindView(R.id.iv_tag)
    ImageView ivTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musical_shopping_mall);
        ButterKnife.bind(this);
        // The search icon in the title bar opens the search screen with scope "store".
        initTitleBarWithMenuIcon("乐器商城", R.mipmap.search_button_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.launchSchoolSearch(context, "store");
            }
        });
        EventBus.getDefault().register(this);
        setupTabs();
    }

    @OnClick({R.id.rv_tag})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.rv_tag:
                // A new popup is built on each tap, from the current tagList.
                tabPopup = MusicalSelectPopupHelper.createMusicalPopup(context, ll_header, tagList, new MusicalSelectPopupHelper.MusicalSelectListener() {
                    @Override
                    public void onSelected(String categoryId) {
                        // Matches the selected id against each alias id and jumps to that alias's
                        // own position string, not to the loop index. For example, position "2"
                        // selects page 2, where page 0 is recommend. A non-numeric position throws
                        // NumberFormatException, and no match leaves the page unchanged.
                        for (int i = 0; i < musicalTabs.size(); i++) {
                            if (categoryId.equals(musicalTabs.get(i).id)) {
                                int position = Integer.parseInt(musicalTabs.get(i).position);
                                viewPager.setCurrentItem(position);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                tabPopup.setAnimationStyle(R.style.CustomAnimDialog);
                tabPopup.showAsDropDown(ll_header);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicalRefreshEvent musicalRefreshEvent) {
        // More than two pages means recommend plus at least two categories. Only a smaller set,
        // such as recommend alone when the cache was empty at first, is rebuilt.
        if (fragments.size() > 2) return;
        setupTabs();
    }

    private void setupTabs() {
        llContent.setVisibility(View.VISIBLE);
        // Both lists are cleared so a rebuild never duplicates tabs, and recommend is always index
        // 0.
        titles.clear();
        fragments.clear();
        titles.add("推荐");
        fragments.add(new RecommendFragment());
        String str = SharedCache.getInstance(this).get("musicalTab");
        if (StringUtils.isNotEmpty(str)) {
            // Each parsed alias becomes one title and one list page, in array order.
            musicalTabs = JSON.parseArray(str, AliasModel.class);
            for (AliasModel musicalTab : musicalTabs) {
                titles.add(musicalTab.alias_name);
                MusicalListFragment allThemeFragment = new MusicalListFragment();
                Bundle bundle = new Bundle();
                // Each list page receives its category id under "categoryArr_id".
                bundle.putString("categoryArr_id", musicalTab.id);
                allThemeFragment.setArguments(bundle);
                fragments.add(allThemeFragment);
            }
        }

        //设置viewpager滑动界面
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles, false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The offscreen limit equals the page count, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(fragments.size());
        //绑定导航栏
        String[] strings = new String[titles.size()];
        tabLayout.setViewPager(viewPager);
        // Bolds the first tab title; index 0 always exists because recommend is always added.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
