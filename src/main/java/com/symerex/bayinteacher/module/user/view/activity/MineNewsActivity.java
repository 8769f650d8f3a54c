/*
 * Shows the user's messages in tabs: system and trade always, plus school when the session user
 * has at least one certification. setupTabs builds fragments and titles in matching order, opens
 * the tab named by the "tab" extra and attaches the pager to the TabLayout. It then gives each tab
 * a custom view with a title and an unread marker. Unread state lives in three PrefsManager
 * counters, one per tab. A marker shows while its counter is above zero, and selecting a tab
 * resets that counter to zero and hides the marker.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.TabLayoutUtils;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;
import com.symerex.bayinteacher.module.user.view.fragment.MyNewsSchoolFragment;
import com.symerex.bayinteacher.module.user.view.fragment.MyNewsSysFragment;
import com.symerex.bayinteacher.module.user.view.fragment.MyNewsTradeFragment;

import java.util.ArrayList;
import java.util.List;

public class MineNewsActivity extends BaseActivity {

    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;

    /**
     * Page to open first, read from the "tab" intent extra; it defaults to 0, the system tab.
     */
    int initialTab;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_news_act);
        ButterKnife.bind(this);

        setupTabs();

        // Runs after setupTabs so the spacing applies to tabs that already exist.
        TabLayoutUtils.adjustTabSpacing(tabLayout);
    }

    private void setupTabs() {

        initTitleBar("消息");

        initialTab = getIntent().getIntExtra("tab", 0);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyNewsSysFragment());

        fragments.add(new MyNewsTradeFragment());

        List<String> titles = new ArrayList<>();
        // Titles must match fragments by index: three of each when certification is non-null and
        // non-empty, otherwise two. A null list takes the two-tab branch.
        if (UserSession.getInstance().getUser().certification!=null&&UserSession.getInstance().getUser().certification.size()>0) {

            fragments.add(new MyNewsSchoolFragment());
            titles.add("系统");
            titles.add("交易");
            titles.add("学校");
        }
        else {

            titles.add("系统");
            titles.add("交易");
        }

        TabPagerAdapter adapter = new TabPagerAdapter
            (getSupportFragmentManager(), context, fragments, titles, false);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(initialTab);
        // The limit equals the page count, so every page stays alive and switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Creates one tab per adapter page; the loop below then swaps each tab's view for the
        // adapter's custom one.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.createTabView(i));

                // The custom view from createTabView must contain tv_unread_num here and tv_tab
                // for the listener below.
                final TextView unreadNum = (TextView) tab.getCustomView().findViewById(R.id.tv_unread_num);
                switch (i){
                    case 0:
                        // A missing key reads as 0, so the marker stays hidden until a counter has
                        // been stored above zero.
                        if(PrefsManager.getInstance().getInt("unread_msg_system",0)>0){

                            unreadNum.setVisibility(View.VISIBLE);
                        }else {

                            unreadNum.setVisibility(View.GONE);
                        }

                        // the first tab is shown on open, so its unread mark is cleared shortly after
                        new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);

                                // The handler is created on the main thread, so after 500 ms this
                                // zeroes the stored system counter as well as hiding its marker.
                                PrefsManager.getInstance().putInt("unread_msg_system",0);
                                unreadNum.setVisibility(View.GONE);

                            }
                        }.sendEmptyMessageDelayed(0,500);

                        break;
                    case 1:

                        if(PrefsManager.getInstance().getInt("unread_msg_trade",0)>0){
                            unreadNum.setVisibility(View.VISIBLE);
                        }else {

                            unreadNum.setVisibility(View.GONE);
                        }

                        break;
                    case 2:

                        if(PrefsManager.getInstance().getInt("unread_msg_school",0)>0){
                            unreadNum.setVisibility(View.VISIBLE);
                        }else {

                            unreadNum.setVisibility(View.GONE);
                        }

                        break;
                }
            }
        }
        // The listener is added after the tabs are set up, so the tab opened first does not pass
        // through it. Later selections tint the title with the theme colour and clear that tab's
        // stored counter and marker. Unselection turns the title grey.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    TextView v = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                    v.setTextColor(context.getResources().getColor(R.color.colorTheme));

                    final TextView unreadNum = (TextView) tab.getCustomView().findViewById(R.id.tv_unread_num);
                    switch (tab.getPosition()){
                        case 0:
                            PrefsManager.getInstance().putInt("unread_msg_system",0);
                            unreadNum.setVisibility(View.GONE);
                            break;
                        case 1:
                            PrefsManager.getInstance().putInt("unread_msg_trade",0);
                            unreadNum.setVisibility(View.GONE);
                            break;
                        case 2:
                            PrefsManager.getInstance().putInt("unread_msg_school",0);
                            unreadNum.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    TextView v = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                    v.setTextColor(context.getResources().getColor(R.color.textGray));
                }
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


}
