/*
 * Shows one school's details as three swipeable tabs beneath two overlapping title bars that
 * cross-fade as the user leaves the first tab. onCreate reads the "id" and "pos" extras and asks
 * SchoolDataPresenter for the school. Its showSchool callback then builds the tabs, selects the
 * requested page, wires the fade listener and stores a browse record. CollectPresenter drives the
 * two share/collect icons through onCollected and onUncollected: onResume reads the state by the
 * "id" extra, and the icon tap toggles it for schoolModel, which only showSchool sets.
 */
package com.symerex.bayinteacher.module.learnsound.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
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
import com.symerex.bayinteacher.module.learnsound.view.fragment.LearnVideoListFragment;
import com.symerex.bayinteacher.module.learnsound.view.fragment.SchoolImgViewFragment;
import com.symerex.bayinteacher.module.learnsound.view.fragment.learnDetailsFragment;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;
import com.symerex.bayinteacher.module.school.presenter.SchoolDataPresenter;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;

public class SchoolDetailsActivity extends BaseActivity implements CollectPresenter.CollectView ,
    SchoolDataPresenter.SchoolCallback{

    @BindView(R.id.iv_scroll_one_back1)
    ImageView ivScrollOneBack1;

    @BindView(R.id.iv_scroll_one_share1)
    ImageView ivScrollOneShare1;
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

    private CollectPresenter sharePresenter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    private TabPagerAdapter pagerAdapter;
    /**
     * Base alphas for the two title bars during a scroll from page 0. They start with bar 1 opaque
     * and bar 2 hidden, and are re-captured each time a drag begins on page 0.
     */
    float titleOneAlpha =1f,titleTwoAlpha = 0f;
    /**
     * Index of the selected page. The fade code reads it to decide whether to re-capture the base
     * alphas.
     */
    int currentPage;
    /**
     * Requested start page as a string; when it is non-empty, showSchool passes it to
     * Integer.parseInt, so it must hold an integer.
     */
    private String position;
    private SchoolListModel schoolModel;
    private SchoolDataPresenter schoolPresenter;
    private String schoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_detail);
        ButterKnife.bind(this);
        position = getIntent().getStringExtra("pos");
        // The two conditions together pass only from API 23 up, because LOLLIPOP_MR1 is 22; the
        // KITKAT check adds nothing beyond that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&android.os.Build.VERSION.SDK_INT
            > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {//5.1以上版本才行
            StatusBarUtil
                .setColor(this, getResources().getColor(R.color.white), 0);
        }
        schoolId = getIntent().getStringExtra("id");
        // Both presenters must exist before loadSchoolInfo runs, because its callback showSchool
        // and later clicks use them.
        schoolPresenter = new SchoolDataPresenter(this);
        sharePresenter = new CollectPresenter(this);
        schoolPresenter.loadSchoolInfo(schoolId);
    }

    /**
     * Titles and fragments are added in matching order, so title i labels fragment i; every
     * fragment gets the same model.
     */
    private void setupTabs(SchoolListModel model) {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        learnDetailsFragment videoList = new learnDetailsFragment(model);
        tabTitles.add("精品课程");
        LearnVideoListFragment voiceList = new LearnVideoListFragment(model);
        tabTitles.add("学校社团");
        SchoolImgViewFragment imgs = new SchoolImgViewFragment(model);

        fragments.add(videoList);
        fragments.add(voiceList);
        fragments.add(imgs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The collected state is requested on every resume so the icons match changes made on
        // other screens.
        sharePresenter.loadCollectState(schoolId, AppConstants.typeFour);
    }

    @Override
    public void showSchool(SchoolListModel model) {
        // Content stays hidden until the school data arrives.
        rlContent.setVisibility(View.VISIBLE);
        schoolModel = model;
        setupTabs(model);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles,
            false);
        nsvScrollOneVp.setAdapter(pagerAdapter);
        // A "pos" of "2" opens the third tab; an empty or missing value opens the first.
        if(StringUtils.isNotEmpty(position)){
            nsvScrollOneVp.setCurrentItem(Integer.parseInt(position));
        }else{
            nsvScrollOneVp.setCurrentItem(0);
        }
        // With three fragments the limit is 3, so every tab is kept alive and none is rebuilt when
        // the user swipes back.
        nsvScrollOneVp.setOffscreenPageLimit(fragments.size());
        tlScrollOneTab.setViewPager(nsvScrollOneVp);
        // Bold is applied to index 0 whatever page was requested.
        tlScrollOneTab.getTitleView(0).getPaint().setFakeBoldText(true);
        // The tab strip is moved separately to match the pager, and currentPage is set so the fade
        // logic knows a drag did not start on page 0.
        if(StringUtils.isNotEmpty(position)){
            tlScrollOneTab.setCurrentTab(Integer.parseInt(position));
            tlScrollOneTab.notifyDataSetChanged();
            currentPage=Integer.parseInt(position);
        }
        nsvScrollOneVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While moving between pages 0 and 1, the offset fades bar 1 out and bar 2 in. For
                // example, with bases 1 and 0 and offset 0.3, the alphas become 0.7 and 0.3. From
                // page 1 onward, bar 2 is fully shown.
                if (position == 0) {
                    rlScrollOneTitle1.setAlpha(titleOneAlpha - positionOffset);
                    rlScrollOneTitle2.setAlpha(titleTwoAlpha + positionOffset);
                } else {
                    rlScrollOneTitle1.setAlpha(0);
                    rlScrollOneTitle2.setAlpha(1f);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Capturing the alphas at drag start on page 0 lets the next scroll continue from
                // the current fade instead of snapping back to 1 and 0.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (currentPage == 0) {
                        titleOneAlpha = rlScrollOneTitle1.getAlpha();
                        titleTwoAlpha = rlScrollOneTitle2.getAlpha();
                    }
                }
            }
        });

        //添加浏览记录
        if(model.banner_imgs_change!=null&&model.banner_imgs_change.size()>0){
            // The first banner image serves as the record's picture when one exists; otherwise an
            // empty image is stored. address is trimmed, so it must not be null.
            addBrowseRecord(new AllBrowseRecordModel(String.valueOf(schoolId),"school",model.banner_imgs_change.get(0).image,model.title,model.institutiontags, DateUtils.chineseMonthDay(),model.address.trim()));
        }else{
            addBrowseRecord(new AllBrowseRecordModel(String.valueOf(schoolId),"school","",model.title,model.institutiontags, DateUtils.chineseMonthDay(),model.address.trim()));
        }
    }

    @OnClick({R.id.iv_scroll_one_back1, R.id.iv_scroll_one_share1, R.id.iv_scroll_one_back2,
        R.id.iv_scroll_one_share2})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_scroll_one_back1:
            case R.id.iv_scroll_one_back2:
                finish();
                break;
            case R.id.iv_scroll_one_share1:
            case R.id.iv_scroll_one_share2:
                sharePresenter.toggleCollect(schoolModel.id, AppConstants.typeFour);
                break;
        }
    }

    @Override
    public void showShare(ShareModel model) {
    }

    @Override
    public void onCollected() {
        // Both bars get the selected icon so they stay in sync whichever bar is visible.
        ivScrollOneShare1.setImageResource(R.mipmap.shcollection_black_opacity_sel);
        ivScrollOneShare2.setImageResource(R.mipmap.btn_global_collection_sel);
    }

    @Override
    public void onUncollected() {
        // Unselected counterpart of onCollected; it again updates both bars together.
        ivScrollOneShare1.setImageResource(R.mipmap.shcollection_black_opacity_nor);
        ivScrollOneShare2.setImageResource(R.mipmap.btn_global_collection_nor);
    }
}
