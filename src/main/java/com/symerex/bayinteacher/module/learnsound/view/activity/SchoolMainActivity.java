/*
 * Shows the detail page for one school. onCreate reads the school id from the launching intent and
 * asks LearnSoundPresenter for its details, and the presenter answers through the ContentCallback
 * methods. onSchoolDetailLoaded fills the header texts, tag labels, image banner and a four-page
 * tab pager, so those views stay empty until that callback runs. Tapping the more icon asks the
 * presenter for share data, and onShareLoaded then shows a ShareDialog. presenter and schoolId are
 * set in onCreate before any click can reach them.
 */
package com.symerex.bayinteacher.module.learnsound.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.NavigationUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.viewpager.AutofitViewPager;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.learnsound.presenter.LearnSoundPresenter;
import com.symerex.bayinteacher.module.learnsound.model.LearnSoundModel;
import com.symerex.bayinteacher.module.learnsound.view.fragment.ContentFragment;
import com.symerex.bayinteacher.module.learnsound.view.fragment.SchoolCourseFragment;
import com.symerex.bayinteacher.module.school.model.MiddleSchoolDetailModel;
import com.symerex.bayinteacher.module.school.model.SchoolDetailModel;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolMainActivity extends BaseActivity implements LearnSoundPresenter.ContentCallback {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mi)
    TextView tvMi;
    @BindView(R.id.tv_lbs)
    TextView tvLbs;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv_word)
    ImageView ivWord;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    AutofitViewPager viewPager;
    @BindView(R.id.tv_menu1)
    TextView tvMenu1;
    @BindView(R.id.tv_menu2)
    TextView tvMenu2;

    LearnSoundPresenter presenter;
    /**
     * Read from the "id" intent extra and passed unchanged both to the presenter and to the course
     * tab. It is null if the launcher set no such extra.
     */
    String schoolId;
    /**
     * Created on the first share result and reused for every later tap on the more icon.
     */
    ShareDialog shareDialog;

    /**
     * Kept in step with fragments: entry i of tabTitles labels page i of fragments. Both lists are
     * filled in onSchoolDetailLoaded and handed to TabPagerAdapter.
     */
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_sound_school_main_act);
        ButterKnife.bind(this);
        schoolId = getIntent().getStringExtra("id");
        loadSchoolData();
    }

    private void loadSchoolData() {
        // The presenter is created here, so this must run before the more-icon click handler can
        // call loadShare on it.
        presenter = new LearnSoundPresenter(this);
        presenter.loadSchoolDetail(schoolId);
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                presenter.loadShare(schoolId);
                break;
        }
    }

    /**
     * Builds the custom view for one tab, with its label read from tabTitles, so tabTitles must
     * already hold more than position entries. Position 0 starts in the selected style (c_C35856,
     * 16dp) and the other tabs in the unselected style (blackD5, 13dp). These match the styles the
     * tab listener applies later, so the first page looks selected before any tab event fires.
     */
    public View getTabView(int position) {
        // Inflated without a parent, because the TabLayout attaches the view itself through
        // setCustomView.
        View view = LayoutInflater.from(context).inflate(R.layout.school_tab_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tab);
        textView.setText(tabTitles.get(position));
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.c_C35856));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            textView.setTextColor(getResources().getColor(R.color.blackD5));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
        textView.getPaint().setFakeBoldText(true);
        textView.setTypeface(Typeface.SANS_SERIF);
        return view;
    }

    @Override
    public void onSchoolDetailLoaded(MiddleSchoolDetailModel data) {
        // The logo view is made visible only when a logo URL is present; otherwise it keeps the
        // visibility set in the layout.
        if (StringUtils.isNotEmpty(data.storeInfo.merchants_logo)) {
            ivWord.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(data.storeInfo.merchants_logo, ivWord);
        }
        tvName.setText(data.storeInfo.merchants_name);
        tvMi.setText("距您" + data.storeInfo.merchants_distance);
        tvLbs.setText(data.storeInfo.merchants_address);
        tvTel.setText(data.storeInfo.merchants_phone);
        // At most two tags are shown. With three tags, tvMenu1 and tvMenu2 show tags 0 and 1; with
        // one tag, only tvMenu1 shows; with none, both keep their layout visibility.
        if (data.storeInfo.merchants_tag.length > 0) {
            if (data.storeInfo.merchants_tag.length >= 2) {
                tvMenu1.setVisibility(View.VISIBLE);
                tvMenu2.setVisibility(View.VISIBLE);
                tvMenu1.setText(data.storeInfo.merchants_tag[0]);
                tvMenu2.setText(data.storeInfo.merchants_tag[1]);
            } else {
                tvMenu1.setVisibility(View.VISIBLE);
                tvMenu1.setText(data.storeInfo.merchants_tag[0]);
            }
        }
        // Tapping the address opens map navigation with the address and the coordinates taken from
        // this same detail result.
        tvLbs.setOnClickListener(view -> NavigationUtils.openMapNavigation(context, data.storeInfo.merchants_address, data.storeInfo.merchants_latitude, data.storeInfo.merchants_longitude));
        tvTel.setOnClickListener(view -> {
            // An empty phone number makes the tap do nothing. Otherwise ACTION_DIAL opens the
            // dialer with the number filled in and does not place the call.
            if (StringUtils.isEmpty(data.storeInfo.merchants_phone)) return;
            Intent phoneIntent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + data.storeInfo.merchants_phone));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        });
        // One image URL is added per bannerList entry, in the same order, so a click position can
        // index bannerList directly.
        List<String> bannerUrl = new ArrayList<>();
        for (SchoolDetailModel.Banner banner : data.bannerList) {
            bannerUrl.add(banner.ad_code);
        }
        // The loader, images, indicator and delay are all set before start() so the first display
        // uses them.
        banner.setImageLoader(new ImageLoader());
        banner.setImages(bannerUrl);
        // indicator aligned to the right
        banner.setIndicatorGravity(7);
        // Auto-scroll interval of 4000 ms, so each image stays on screen for 4 seconds.
        banner.setDelayTime(4000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only entries with a non-empty ad_link react to a click; ad_code and ad_link are
                // passed on and the last two arguments stay null.
                if (StringUtils.isNotEmpty(data.bannerList.get(position).ad_link)) {
                    Navigator.noOpWithFourStrings(context,data.bannerList.get(position).ad_code,data.bannerList.get(position).ad_link,null,null);
                }
            }
        });
        String menus = "";
        if (data.storeInfo.merchants_tag.length > 0) {
            if (data.storeInfo.merchants_tag.length == 1) menus = data.storeInfo.merchants_tag[0];
            else menus = data.storeInfo.merchants_tag[0] + "," + data.storeInfo.merchants_tag[1];
        }

        // These four titles belong, in order, to the four fragments built below.
        tabTitles.add("学校概述");
        tabTitles.add("招生政策");
        tabTitles.add("学校社团");
        tabTitles.add("艺术课堂");

        // The first three pages are ContentFragments that each receive one text under "content":
        // the motto, the recruitment text and the union text.
        ContentFragment fragment1 = new ContentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("content", data.storeInfo.merchants_motto);
        fragment1.setArguments(bundle1);

        ContentFragment fragment2 = new ContentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("content", data.storeInfo.merchants_recruit);
        fragment2.setArguments(bundle2);

        ContentFragment fragment3 = new ContentFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("content", data.storeInfo.merchants_union);
        fragment3.setArguments(bundle3);

        // The course page receives the school id under "school_id" instead of ready-made text.
        SchoolCourseFragment fragment4 = new SchoolCourseFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("school_id", schoolId);
        fragment4.setArguments(bundle4);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), context, fragments, tabTitles, false);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Setting the limit to the page count (4) keeps every page alive, so switching tabs does
        // not recreate the fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // attached after this call and not before.
        tabLayout.setupWithViewPager(viewPager);
        for(int i=0;i<tabLayout.getTabCount();i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i));
        }
        // Selecting and unselecting a tab switch its label between the same two styles getTabView
        // uses. Bold and typeface are set again each time.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab arg0) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab arg0) {
                // Tabs without a custom view are skipped.
                if (arg0!= null && arg0.getCustomView() != null){
                    TextView textView = (TextView)arg0.getCustomView().findViewById(R.id.tv_tab);
                    textView.setTextColor(getResources().getColor(R.color.c_C35856));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTypeface(Typeface.SANS_SERIF);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab arg0) {
                if (arg0!= null && arg0.getCustomView() != null){
                    TextView textView = (TextView)arg0.getCustomView().findViewById(R.id.tv_tab);
                    textView.setTextColor(getResources().getColor(R.color.blackD5));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTypeface(Typeface.SANS_SERIF);
                }
            }
        });
    }

    @Override
    public void onShareLoaded(ShareModel data) {
        // Only the first share result configures the dialog. Later results show the same dialog
        // again with that first title, description, image and link.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.setShareInfo(0, "0", data.title, data.description, data.cover_image, data.jumplink, false);
        }
        shareDialog.show();
    }

    @Override
    public void onVideosLoaded(List<LearnSoundModel.VideoModel> data) {

    }
}
