/*
 * Shows the user's saved items as two pages, organisations and workplace courses, in a pager
 * linked to a sliding tab strip that opens on the first page.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;
import com.symerex.bayinteacher.module.user.view.fragment.MyCollectinCourseFragment;
import com.symerex.bayinteacher.module.user.view.fragment.MyCollectinOnlineCourseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.tl_tab)
    SlidingTabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    int selectedTab = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection_act);
        ButterKnife.bind(this);
        initTitleBar("收藏");
        setupTabs();
    }

    private void setupTabs() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("机构");
        // Titles and fragments are added in pairs, so index i of both lists is the same page.
        fragments.add(new MyCollectinCourseFragment());

        titles.add("职场课堂");
        fragments.add(new MyCollectinOnlineCourseFragment());
        TabPagerAdapter adapter = new TabPagerAdapter
                (getSupportFragmentManager(), this, fragments, titles, false);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The limit equals the page count, so both pages stay alive while switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The pager must have its adapter before the strip is linked, since the strip builds its
        // tabs from the adapter's pages.
        tlTab.setViewPager(viewPager);
        tlTab.getTitleView(0).getPaint().setFakeBoldText(true);//设置某个tab字体加粗
    }
}
