/*
 * Builds the top-level tab pager. The first tab is always IndexFragment. A MineSchoolFragment tab
 * is added when the "custom" cache has a tab name. One CmsListFragment is added for each category
 * in the "tab" cache. Tabs are rebuilt from those cached strings by setupTabs. It runs at view
 * creation, on the TabLoader callback, on a login event without a saved region, and on
 * RefreshTabEvent while there are at most two tabs. Login with a region and auth-success events
 * only start a new TabLoader load.
 */
package com.symerex.bayinteacher.module.index.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.SharedCache;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.main.presenter.TabLoader;
import com.symerex.bayinteacher.module.community.model.AuthSchoolTabModel;
import com.symerex.bayinteacher.module.community.view.fragment.MineSchoolFragment;
import com.symerex.bayinteacher.module.index.model.IndexRecommendModel;
import com.symerex.bayinteacher.module.index.model.IndexTabSchoolModel;
import com.symerex.bayinteacher.module.index.model.RefreshTabEvent;
import com.symerex.bayinteacher.module.user.model.AuthSuccessEvent;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;
import com.symerex.bayinteacher.module.user.model.TaskActionEvent;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexMainFragment extends BaseLazyFragment implements TabLoader.TabCallback {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;

    /**
     * Parallel to fragments: entry i of both lists describes pager position i.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Its result arrives in onSchoolAuth, which rebuilds the tabs from the caches.
     */
    TabLoader presenter;
    /** The "custom" and "tab" caches the tabs were last built from. */
    String builtCustom, builtTab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.index_main_frag, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Tabs are built from whatever is already cached before the TabLoader load starts, so the
        // pager is never empty while it runs.
        setupTabs();
        presenter = new TabLoader(this);
        presenter.load();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgEvent msg) {
        // With no saved region, the token and the "custom" cache are cleared and the tabs are
        // rebuilt without the school tab. Otherwise a TabLoader load refreshes them.
        if(StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())){
            UserSession.getInstance().setToken(null);
            SharedCache.getInstance(getActivity()).remove("custom");
            setupTabs();
        }else{
            presenter.load();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuthSuccessEvent msg) {
        presenter.load();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskActionEvent msg) {
        // Any task event whose type is not 1 jumps the pager back to the first tab.
        if(1!=msg.type){
            viewPager.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshTabEvent msg) {
        // Ignored once more than two tabs exist. For example, the first tab plus a school tab (2)
        // still rebuilds, but three tabs return here.
        if(fragments.size()>2){
            return;
        }
        setupTabs();
    }
    /**
     * Rebuilds titles and fragments together; both lists must stay the same length and order
     * because tab views read titles by pager position. Nothing is rebuilt while the caches are
     * those the tabs were built from, so a new first tab's index load does not rebuild it again.
     */
    private void setupTabs() {
        String cache= SharedCache.getInstance(getActivity()).get("custom");
        String tabCache= SharedCache.getInstance(getActivity()).get("tab");
        // The first call always builds, because the pager has no adapter yet.
        if (viewPager.getAdapter() != null && TextUtils.equals(cache, builtCustom) && TextUtils.equals(tabCache, builtTab)) {
            return;
        }
        builtCustom = cache;
        builtTab = tabCache;
        titles.clear();
        fragments.clear();
        titles.add("广场");
        fragments.add(new IndexFragment());

        IndexTabSchoolModel  askList =JSON.parseObject(cache,IndexTabSchoolModel.class);
        // cache is tested before askList is read, so the parsed object is only dereferenced when
        // there was text to parse.
        if(StringUtils.isNotEmpty(cache)&&StringUtils.isNotEmpty(askList.tab_name)){
            titles.add(askList.tab_name);
            fragments.add(new MineSchoolFragment());
        }

        if(StringUtils.isNotEmpty(tabCache)){
            List<IndexRecommendModel> list= JSONArray.parseArray(tabCache, IndexRecommendModel.class);
            if(null!=list&&list.size()>0){
                for (IndexRecommendModel info:list){
                    // category "53" goes in second place, and only when marked visible
                    if(info.cat_id.equals("53")){
                        if(info.is_show.equals("1")){
                            // Example: with a school tab present and the tab cache holding
                            // category "10" then "53" (shown), the titles go from [first, school]
                            // to [first, school, 10], and then to [first, 53, school, 10]. The
                            // fragment is inserted at the same index so both lists stay aligned.
                            titles.add(1,info.cat_name);
                            CmsListFragment listFragment=new CmsListFragment();
                            Bundle bundle=new Bundle();
                            bundle.putString("cat_id",info.cat_id);
                            listFragment.setArguments(bundle);
                            fragments.add(1,listFragment);
                        }
                    }else{
                        titles.add(info.cat_name);
                        CmsListFragment listFragment=new CmsListFragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("cat_id",info.cat_id);
                        listFragment.setArguments(bundle);
                        fragments.add(listFragment);
                    }
                }
            }

        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getActivity(), fragments, titles, false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeping as many offscreen pages as there are tabs keeps every tab's fragment alive while
        // the user switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // This creates one tab per adapter page. The loop below then swaps each one for a custom
        // view built from titles at the same position.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        // The selected and unselected styles mirror those createTabView gives position 0 and the
        // other positions, so a tab looks the same whether styled here or at creation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null || tab.getCustomView() == null)
                    return;
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                tvTab.setTextColor(getResources().getColor(R.color.colorTheme));
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tvTab.getPaint().setFakeBoldText(true);
                tvTab.setTypeface(Typeface.SANS_SERIF);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getCustomView() == null)
                    return;
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                tvTab.setTextColor(getResources().getColor(R.color.black67));
                tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvTab.getPaint().setFakeBoldText(true);
                tvTab.setTypeface(Typeface.SANS_SERIF);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Position 0 is styled as selected because setupTabs always opens on item 0. The title is read
     * from titles by position, so it must run after titles is built.
     */
    public View createTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.index_custom_tab, null);
        TextView textView = view.findViewById(R.id.tv_tab);
        textView.setText(titles.get(position));
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.colorTheme));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else {
            textView.setTextColor(getResources().getColor(R.color.black67));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        textView.getPaint().setFakeBoldText(true);
        textView.setTypeface(Typeface.SANS_SERIF);
        return view;
    }


    /**
     * The model passed in is not read; the tabs are rebuilt only from the cached strings.
     */
    @Override
    public void onSchoolAuth(AuthSchoolTabModel info) {
        setupTabs();
    }
}
