/*
 * Tabbed screen of five LimitListFragment pages, numbered 1 to 5, shown in a ViewPager that is
 * linked to a TabLayout. When a running instance receives a new intent, it wraps the "keywords"
 * extra in a SearchEvent and calls the default EventBus instance with it. The views must be bound
 * before initViewPager runs, because that method uses both of them.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.module.index.model.SearchEvent;
import com.symerex.bayinteacher.module.index.view.fragment.LimitListFragment;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：限时抢购列表页面
 */
public class LimitListActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_limit_list_act);
        if (android.os.Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        ButterKnife.bind(this);
        initTitleBarWithMenuIcon("限时抢购", R.mipmap.icon_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        initViewPager();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String keywords = intent.getStringExtra("keywords");
        SearchEvent searchEvent = new SearchEvent(keywords);
        EventBus.getDefault().post(searchEvent);
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragment order here must match the label order in tabList below, because both lists go
        // to TabPagerAdapter in the same order; fragment 1 sits at position 0.
        fragmentList.add(new LimitListFragment(1));
        fragmentList.add(new LimitListFragment(2));
        fragmentList.add(new LimitListFragment(3));
        fragmentList.add(new LimitListFragment(4));
        fragmentList.add(new LimitListFragment(5));
        List<String> tabList = new ArrayList<>();
        tabList.add("机构导览");
        tabList.add("在线课程");
        tabList.add("共享乐器");
        tabList.add("共享琴房");
        tabList.add("乐器商城");
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), context, fragmentList, tabList, false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 5 covers every other page, so with five pages none is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(5);
        // Called after the adapter is set, so the tabs take their titles from it.
        tabLayout.setupWithViewPager(viewPager);
    }
}
