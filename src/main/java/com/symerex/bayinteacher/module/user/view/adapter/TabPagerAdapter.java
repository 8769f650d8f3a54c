/*
 * Supplies pages and titles for a ViewPager from two parallel lists. The page count is taken from
 * titles, so fragments needs an entry at every title index. createTabView builds a custom tab
 * label view for a given position.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.symerex.bayinteacher.R;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;
    private boolean hasIndicator;

    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles,boolean hasIndicator) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.hasIndicator=hasIndicator;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return titles.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    public View createTabView(int position) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.home_frag_custom_tab, null);
        TextView tv =  tabView.findViewById(R.id.tv_tab);

        tv.setText(titles.get(position));
        // Position 0 gets the theme colour and every other tab gray. The colour is fixed when the
        // view is created, and nothing in this class changes it later.
        if (position == 0) {
            tv.setTextColor(context.getResources().getColor(R.color.colorTheme));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.textGray));
        }

        return tabView;
    }
}
