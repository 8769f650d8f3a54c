/*
 * Shows one course's detail screen. onCreate reads the course id from the intent and asks
 * SchoolDataPresenter for the course. The showCourse callback then reveals the content, builds
 * three tab pages from the returned model and wires the pager to the tab strip. Two title bars
 * cross-fade as the pager leaves the first page. The model that initFragments stores is what the
 * share and purchase handlers read, so those taps are ignored until showCourse has run. Purchase
 * goes through CartPresenter, and a loaded order preview opens the order-commit screen.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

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
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.NoScrollViewPager;
import com.symerex.bayinteacher.module.curriculum.view.fragment.CurriculumDetailsFragment;
import com.symerex.bayinteacher.module.curriculum.view.fragment.MechanismIntroduceFragment;
import com.symerex.bayinteacher.module.curriculum.view.fragment.TeachingContentFragment;
import com.symerex.bayinteacher.module.index.presenter.CollectPresenter;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;
import com.symerex.bayinteacher.module.school.model.SchoolOrderModel;
import com.symerex.bayinteacher.module.school.presenter.SchoolDataPresenter;
import com.symerex.bayinteacher.module.shop.presenter.CartPresenter;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;

public class CurriculumDetailsActivity extends BaseActivity implements CollectPresenter.CollectView,
        SchoolDataPresenter.CourseShareCallback,
        CartPresenter.OrderPreviewCallback {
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
    @BindView(R.id.iv_favorites)
    ImageView iv_favorites;
    @BindView(R.id.tl_scroll_one_tab)
    SlidingTabLayout tlScrollOneTab;
    @BindView(R.id.rl_scroll_one_title2)
    public RelativeLayout rlScrollOneTitle2;
    @BindView(R.id.nsv_scroll_one_vp)
    NoScrollViewPager nsvScrollOneVp;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    private TabPagerAdapter pagerAdapter; //存放适配器
    private ArrayList<String> titles; //存放标题
    private ArrayList<Fragment> fragments;//存放Fragment

    /**
     * Starting alphas for the cross-fade. onPageScrolled adds the scroll offset to one of these
     * and subtracts it from the other, and both are refreshed when a drag starts on page 0.
     */
    float titleAlpha = 1.0f;    //标题1alpha
    float subtitleAlpha = 0.0f; //标题2alpha
    /**
     * Last selected page, written by onPageSelected and read when a drag starts to decide whether
     * to take a new alpha snapshot.
     */
    int currentPage;          //当前页

    private SchoolDataPresenter schoolPresenter;
    private CartPresenter shopPresenter;
    private CollectPresenter collectionPresenter;
    //课程id
    private String courseId;
    /**
     * Set in initFragments and null until the course has loaded; onClicks and onOrderPreviewLoaded
     * read its id and single_price.
     */
    private SchoolCourseListModel courseModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_details);
        ButterKnife.bind(this);

        // The status-bar call is made only when the API level is above 22, with white as the
        // color.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT > 22) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
            }
        }

        // The "id" extra is the course id and is passed unchanged to loadCourseDetail, so a
        // missing extra reaches the presenter as null.
        courseId = getIntent().getStringExtra("id");
        schoolPresenter = new SchoolDataPresenter(this);
        // The load starts before shopPresenter and collectionPresenter are created; those two are
        // only used from click handlers.
        schoolPresenter.loadCourseDetail(courseId);
        shopPresenter = new CartPresenter(this);
        collectionPresenter = new CollectPresenter(this);
    }

    /**
     * Builds the pages in tab order (详情, 教学内容, 机构介绍), each given the same model. It keeps titles
     * and fragments index-aligned so TabPagerAdapter pairs title i with page i. Each call replaces
     * both lists.
     */
    private void initFragments(SchoolCourseListModel model) {
        this.courseModel = model;

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("详情");
        CurriculumDetailsFragment courseFragment = new CurriculumDetailsFragment(model);

        titles.add("教学内容");
        TeachingContentFragment contentFragment = new TeachingContentFragment(model);

        titles.add("机构介绍");
        MechanismIntroduceFragment personFragment = new MechanismIntroduceFragment(model);

        fragments.add(courseFragment);
        fragments.add(contentFragment);
        fragments.add(personFragment);
    }

    @OnClick({R.id.iv_scroll_one_back1,
            R.id.iv_scroll_one_back2,
            R.id.iv_scroll_one_share1,
            R.id.iv_scroll_one_share2,
            R.id.ll_purchase,
            R.id.ll_collection})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_scroll_one_back1:
            case R.id.iv_scroll_one_back2:
                finish();
                break;
            case R.id.iv_scroll_one_share1:
            case R.id.iv_scroll_one_share2:
            case R.id.ll_collection:
                // Drops a tap that FastClickChecker reports as too close to the previous one.
                if (FastClickChecker.isFastClick())
                    return;

                // An empty saved region sends the user to the login screen in a new task instead
                // of continuing.
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    Navigator.launchLoginNewTask(this);
                    return;
                }

                // Toggles the collection state of courseModel.id with typeOne. The result arrives
                // in onCollected or onUncollected, which swap the icons of both share buttons.
                if (courseModel == null)
                    return;
                collectionPresenter.toggleCollect(courseModel.id, AppConstants.typeOne);
                break;
            case R.id.ll_purchase:
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    Navigator.launchLoginNewTask(this);
                    return;
                }

                // Sends quantity "1" and a type derived from single_price: exactly "0.00" gives
                // "2", and any other string such as "99.00" gives "1". The test compares strings,
                // so "0" also gives "1".
                if (courseModel == null)
                    return;
                shopPresenter.loadOrderPreview(courseModel.id, "1", courseModel.single_price.equals("0.00") ? "2" : "1");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The collected state is requested on every resume, as the school profile does.
        if (StringUtils.isNotEmpty(UserSession.getInstance().getSavedRegion())) {
            collectionPresenter.loadCollectState(courseId, AppConstants.typeOne);
        }
    }

    @Override
    public void onUncollected() {
        // Both title bars carry this button, so both icons are changed together to stay consistent
        // while the bars cross-fade.
        ivScrollOneShare1.setImageResource(R.mipmap.shcollection_black_opacity_nor);
        ivScrollOneShare2.setImageResource(R.mipmap.btn_global_collection_nor);
        iv_favorites.setImageResource(R.mipmap.sc_list0);
    }

    @Override
    public void onCollected() {
        ivScrollOneShare1.setImageResource(R.mipmap.shcollection_black_opacity_sel);
        ivScrollOneShare2.setImageResource(R.mipmap.btn_global_collection_sel);
        iv_favorites.setImageResource(R.mipmap.sc_list16);
    }

    @Override
    public void showCourse(SchoolCourseListModel model) {
        // The content container is made visible only once the course has arrived.
        rl_content.setVisibility(View.VISIBLE);
        initFragments(model);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles, false);
        nsvScrollOneVp.setAdapter(pagerAdapter);
        nsvScrollOneVp.setCurrentItem(0);
        // A limit equal to the page count keeps all three pages alive once created, so switching
        // tabs does not rebuild them.
        nsvScrollOneVp.setOffscreenPageLimit(fragments.size());
        // The tab strip is attached only after the adapter is set, because SlidingTabLayout reads
        // its titles from the pager's adapter.
        tlScrollOneTab.setViewPager(nsvScrollOneVp);

        tlScrollOneTab.getTitleView(0).getPaint().setFakeBoldText(true);//第一个标签加粗

        // Only the exact string "1" shows the filled icon; any other value shows the empty one.
        if (model.iscollect.equals("1")) {//已经收藏
            iv_favorites.setImageDrawable(getResources().getDrawable(R.mipmap.sc_list16));
        } else {
            iv_favorites.setImageDrawable(getResources().getDrawable(R.mipmap.sc_list0));
        }

        nsvScrollOneVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On page 0 the offset, from 0 to 1, moves alpha from title1 to title2. With saved
                // alphas 1.0 and 0.0 and an offset of 0.3, title1 becomes 0.7 and title2 becomes
                // 0.3. From page 1 onward title2 is fully shown and title1 is hidden.
                if (position == 0) {
                    rlScrollOneTitle1.setAlpha(titleAlpha - positionOffset);
                    rlScrollOneTitle2.setAlpha(subtitleAlpha + positionOffset);
                } else {
                    rlScrollOneTitle1.setAlpha(0);
                    rlScrollOneTitle2.setAlpha(1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 1) {//1：滑动中；2：释放；0：稳定
                    if (currentPage == 0) {//记录切换一屏时每个标题的透明度，以便标题透明度连续
                        titleAlpha = rlScrollOneTitle1.getAlpha();
                        subtitleAlpha = rlScrollOneTitle2.getAlpha();
                    }
                }
            }
        });

        if (!model.single_price.equals("0.00") && !model.total_price.equals("0.00")) {
            String singlePrice = model.single_price;
        } else if (!model.single_price.equals("0.00")) {//单节课
            String singlePrice = model.single_price;
        } else {//全课程
            String totalPrice = model.total_price;
        }
    }

    @Override
    public void showShare(ShareModel shareModel) {

    }

    @Override
    public void onOrderPreviewLoaded(SchoolOrderModel model) {
        // The preview model is not used here; the same type flag is derived again from
        // single_price, as in the purchase click.
        Navigator.launchSchoolOrderCommit(this, courseModel.id, courseModel.single_price.equals("0.00") ? "2" : "1");
    }

    @Override
    public void onOrderPreviewFailed(String code, String msg) {
        // Shows the server's message unchanged; the code is not used.
        ToastUtils.show(msg);
    }
}
