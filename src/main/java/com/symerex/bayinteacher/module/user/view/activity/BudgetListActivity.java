/*
 * Shows the income and expense record screen as three swipeable tabs: consumption, recharge and
 * withdrawal. Each tab is a BudgetListFragment built with its own type code string. setupViewPager
 * fills the title and fragment lists in matching order and hands both to a TabPagerAdapter. It
 * then links the SlidingTabLayout to the pager so tabs and pages stay in step.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;
import com.symerex.bayinteacher.module.user.view.fragment.BudgetListFragment;

import java.util.ArrayList;
import java.util.List;

public class BudgetListActivity extends BaseActivity {

    @BindView(R.id.tl_tab)
    SlidingTabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private List<Fragment> fragments;
    private List<String>  titles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_list);
        ButterKnife.bind(this);
        initTitleBar("收支记录");
        setupViewPager();
    }
    private void setupViewPager() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("消费");
        // The first tab passes two codes joined by a comma, while the other two pass one code
        // each.
        BudgetListFragment allFragment = new BudgetListFragment("30,11");

        titles.add("充值");
        BudgetListFragment rechargeFragment = new BudgetListFragment("10");

        titles.add("提现");
        BudgetListFragment backFragment = new BudgetListFragment("20");

        // Fragments are added in the same order as their titles above, so each list position
        // refers to the same tab in both lists.
        fragments.add(allFragment);
        fragments.add(rechargeFragment);
        fragments.add(backFragment);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles, false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit equal to the page count (3) keeps every page alive while swiping, so no tab is
        // rebuilt when it comes back into view.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Linking comes after setAdapter, because the tab layout builds its tabs from the pager's
        // adapter.
        tlTab.setViewPager(viewPager);
        //首个标签标题加粗
        tlTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

}
