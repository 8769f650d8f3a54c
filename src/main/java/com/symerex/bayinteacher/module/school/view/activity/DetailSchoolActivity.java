/*
 * Shows a school profile as three tabs (details, courses, honours) in a NoScrollViewPager driven
 * by a SlidingTabLayout. onCreate reads the school id and an optional tab index, then asks
 * SchoolDataPresenter for the school. The result arrives in showSchool. showSchool builds the
 * fragments, records a browse entry, wires the pager and tabs, and installs a page listener that
 * cross-fades the two title bars. Separately, CollectPresenter is queried on every onResume, and
 * its onCollected and onUncollected callbacks switch the icons on both share buttons together.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.AllBrowseRecordModel;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.NoScrollViewPager;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.index.presenter.CollectPresenter;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;
import com.symerex.bayinteacher.module.school.presenter.SchoolDataPresenter;
import com.symerex.bayinteacher.module.school.view.fragment.SchoolCurriculumFragment;
import com.symerex.bayinteacher.module.school.view.fragment.SchoolDetailsFragment;
import com.symerex.bayinteacher.module.school.view.fragment.SchoolHonorFragment;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;

public class DetailSchoolActivity extends BaseActivity implements CollectPresenter.CollectView, SchoolDataPresenter.SchoolCallback {

    @BindView(R.id.iv_scroll_one_back1)
    ImageView ivScrollOneBack1;
    @BindView(R.id.iv_scroll_one_share1)
    ImageView ivScrollOneShare1;
    /**
     * Public, and faded against rlScrollOneTitle2 while the user swipes away from the first page.
     */
    @BindView(R.id.rl_scroll_one_title1)
    public RelativeLayout rlScrollOneTitle1;
    @BindView(R.id.iv_scroll_one_back2)
    ImageView ivScrollOneBack2;
    @BindView(R.id.iv_scroll_one_share2)
    ImageView ivScrollOneShare2;
    @BindView(R.id.tl_scroll_one_tab)
    SlidingTabLayout tlScrollOneTab;
    @BindView(R.id.rl_scroll_one_title2)
    public RelativeLayout rlScrollOneTitle2;
    @BindView(R.id.nsv_scroll_one_vp)
    NoScrollViewPager nsvScrollOneVp;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_purchase)
    LinearLayout llPurchase;
    /**
     * Taken from the "id" intent extra and used for the school request, the browse record and
     * every collection call.
     */
    private String schoolId;
    /**
     * Optional starting tab index as text from the "pos" extra. It is parsed with
     * Integer.parseInt, so a non-numeric value throws.
     */
    private String position;
    private SchoolDataPresenter presenter;
    private CollectPresenter browsePresenter;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_detail);
        ButterKnife.bind(this);
        position = getIntent().getStringExtra("pos");
        // Together the two checks hold only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        schoolId = getIntent().getStringExtra("id");
        presenter = new SchoolDataPresenter(this);
        // The answer comes back through showSchool, which builds the whole tab UI.
        presenter.loadSchoolInfo(schoolId);
        // Created here, before the first onResume, which calls loadCollectState on it.
        browsePresenter = new CollectPresenter(this);
    }

    /**
     * Titles and fragments are added in the same order, so title i labels fragment i: 0 details, 1
     * courses, 2 honours. model.id must be numeric for parseInt, and model.address must be
     * non-null because trim is called on it.
     */
    private void setupFragments(SchoolListModel model) {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("详情");
        SchoolDetailsFragment detailFragment = new SchoolDetailsFragment(model);
        titles.add("课程");
        SchoolCurriculumFragment curriculumFragment = new SchoolCurriculumFragment(Integer.parseInt(model.id));
        titles.add("荣誉");
        SchoolHonorFragment honorFragment = new SchoolHonorFragment(model);
        fragments.add(detailFragment);
        fragments.add(curriculumFragment);
        fragments.add(honorFragment);
        // The first banner image is the browse record's thumbnail. An empty string is used when
        // the list is null or empty.
        if (model.banner_imgs_change != null && model.banner_imgs_change.size() > 0) {
            addBrowseRecord(new AllBrowseRecordModel(String.valueOf(schoolId), "mechanism", model.banner_imgs_change.get(0).image, model.title, DateUtils.chineseMonthDay(), model.address.trim(),model.institutiontags,model.is_recomment));
        } else {
            addBrowseRecord(new AllBrowseRecordModel(String.valueOf(schoolId), "mechanism", "", model.title, DateUtils.chineseMonthDay(), model.address.trim(),model.institutiontags,model.is_recomment));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The collected state is requested on every resume so the share icons match changes made
        // on other screens.
        browsePresenter.loadCollectState(schoolId, AppConstants.typeFour);
    }

    @Override
    public void showSchool(SchoolListModel model) {
        rlContent.setVisibility(View.VISIBLE);
        llPurchase.setVisibility(View.VISIBLE);
        setupFragments(model);
        // A new adapter is built on every showSchool call, from the lists setupFragments has just
        // replaced.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles, false);
        nsvScrollOneVp.setAdapter(pagerAdapter);
        // For example, pos "1" opens the courses tab, and no pos opens details.
        if (StringUtils.isNotEmpty(position)){
            nsvScrollOneVp.setCurrentItem(Integer.parseInt(position));
        }else {
            nsvScrollOneVp.setCurrentItem(0);
        }
        // The limit equals the fragment count (3), so no tab fragment is destroyed while the user
        // switches tabs.
        nsvScrollOneVp.setOffscreenPageLimit(fragments.size());
        tlScrollOneTab.setViewPager(nsvScrollOneVp);
        //默认选中第一个
        tlScrollOneTab.getTitleView(0).getPaint().setFakeBoldText(true);
        // Keeps the tab strip in line with the pager and seeds currentPage, which the scroll-state
        // listener checks.
        if (StringUtils.isNotEmpty(position)){
            tlScrollOneTab.setCurrentTab(Integer.parseInt(position));
            tlScrollOneTab.notifyDataSetChanged();
            currentPage = Integer.parseInt(position);
        }
        nsvScrollOneVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While swiping from page 0, the offset runs from 0 to 1. Starting at alphas 1 and
                // 0 with an offset of 0.4, title 1 becomes 0.6 and title 2 becomes 0.4. On any
                // other page, only title 2 shows.
                if (position == 0) {
                    rlScrollOneTitle1.setAlpha(titleAlphaOne - positionOffset);
                    rlScrollOneTitle2.setAlpha(titleAlphaTwo + positionOffset);
                } else {
                    rlScrollOneTitle1.setAlpha(0f);
                    rlScrollOneTitle2.setAlpha(1f);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The alphas are saved when a drag starts on page 0, so onPageScrolled fades
                // relative to where the titles actually were.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && currentPage == 0) {
                    titleAlphaOne = rlScrollOneTitle1.getAlpha();
                    titleAlphaTwo = rlScrollOneTitle2.getAlpha();
                }
            }
        });
    }

    /**
     * Starting alphas for the cross-fade: title bar 1 fully visible, title bar 2 hidden.
     */
    float titleAlphaOne = 1f;
    float titleAlphaTwo = 0f;
    /**
     * Index of the selected page, kept by onPageSelected and the pos handling in showSchool.
     */
    int currentPage;

    @OnClick({R.id.iv_scroll_one_back1,  R.id.iv_scroll_one_back2,
            R.id.iv_scroll_one_share1, R.id.iv_scroll_one_share2, R.id.ll_purchase})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_scroll_one_back2:
            case R.id.iv_scroll_one_back1:
                finish();
                break;
            case R.id.iv_scroll_one_share2:
            case R.id.iv_scroll_one_share1:
                // Uses the same school id and AppConstants.typeFour pair that onResume sends.
                browsePresenter.toggleCollect(schoolId, AppConstants.typeFour);
                break;
            case R.id.ll_purchase:
                // The purchase bar sends the school id to presenter.deliverResume.
                presenter.deliverResume(schoolId);
                break;
        }
    }

    @Override
    public void showShare(ShareModel model) {

    }

    @Override
    public void onCollected() {
        // Both share icons change together, so whichever title bar is visible shows the same
        // collected state.
        ivScrollOneShare1.setImageResource(R.mipmap.shcollection_black_opacity_sel);
        ivScrollOneShare2.setImageResource(R.mipmap.btn_global_collection_sel);
    }

    @Override
    public void onUncollected() {
        ivScrollOneShare1.setImageResource(R.mipmap.shcollection_black_opacity_nor);
        ivScrollOneShare2.setImageResource(R.mipmap.btn_global_collection_nor);
    }
}
