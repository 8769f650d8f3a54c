/*
 * Plays one online course video and shows its details and lesson list in two tabs. onCreate reads
 * the course id from the intent extra "id" and asks CourseDetailPresenter for the course. When
 * showCourseDetail delivers it, the player and tabs are built from that model. The static
 * playCount counts player setups since the last confirmed save; onStop sends it with the course
 * id, and onProgressSaved resets it to zero.
 */
package com.symerex.bayinteacher.module.course.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.video.JZVideoPlayerStandardImpl;
import com.symerex.bayinteacher.module.course.model.VideoProgressEvent;
import com.symerex.bayinteacher.module.course.presenter.CourseDetailPresenter;
import com.symerex.bayinteacher.module.course.view.fragment.VideoDetailsFragment;
import com.symerex.bayinteacher.module.course.view.fragment.VideoOtherFragment;
import com.symerex.bayinteacher.module.school.model.SchoolCourseDetailModel;
import com.symerex.bayinteacher.module.user.view.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity extends BaseActivity implements CourseDetailPresenter.CourseDetailView {

    /**
     * 记录播放次数
     * 在onStop时保存
     */
    public static int playCount = 0;

    @BindView(R.id.videoplayer)
    public JZVideoPlayerStandardImpl videoplayer;
    @BindView(R.id.tv_try_look)
    TextView tvTryLook;
    @BindView(R.id.tl_tab)
    SlidingTabLayout tlTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;

    private List<Fragment> fragments;//填充的Fragment碎片
    private List<String> tabTitles;//标签标题
    /**
     * Null until showCourseDetail runs; onStop checks it so no save is sent for a course that
     * never loaded.
     */
    private SchoolCourseDetailModel courseDetail;

    String courseId;
    CourseDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail_act);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        courseId = getIntent().getStringExtra("id");
        presenter = new CourseDetailPresenter(this);
        // The detail request is sent once per creation; showCourseDetail then shows llContent and
        // builds the player and tabs.
        presenter.loadDetail(courseId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoProgressEvent event) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    //初始化标签
    private void setupTabs() {
        // Titles and fragments are kept in the same order: course details first, the lesson list
        // second.
        fragments = new ArrayList<>();//填充的Fragment碎片
        tabTitles = new ArrayList<>();//标签标题
        tabTitles.add("课程详情");
        VideoDetailsFragment detail = new VideoDetailsFragment(courseDetail.lessononline);
        tabTitles.add("教学目录");
        VideoOtherFragment other = new VideoOtherFragment(courseDetail.lessononline.id, courseDetail.lessononlinevideo);
        fragments.add(detail);
        fragments.add(other);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles, false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // Setting the limit to the fragment count, here 2, keeps both tab pages alive instead of
        // rebuilding them on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlTab.setViewPager(viewPager);//使两者关联起来的
        tlTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, so a save is sent each time the screen leaves view; playCount is
        // cleared only when the server confirms, so an unconfirmed count is sent again at the next
        // stop.
        if (presenter != null && courseDetail != null) {
            presenter.saveProgress(courseDetail.lessononline.id, playCount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupPlayer() {
        // Counted when the player is prepared from a loaded course, not when playback starts.
        playCount++;
        // The player and its cover image use only the first video in lessononlinevideo.
        videoplayer.setUp(courseDetail.lessononlinevideo.get(0).url, "", 0);
        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(courseDetail.lessononlinevideo.get(0).image, videoplayer.thumbImageView);
        videoplayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the press is consumed and the activity stays open; otherwise
        // normal back handling runs.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void showCourseDetail(SchoolCourseDetailModel courseDetailModel) {
        this.courseDetail = courseDetailModel;
        llContent.setVisibility(View.VISIBLE);
        setupPlayer();
        setupTabs();
    }

    @Override
    public void onProgressSaved() {
        playCount = 0;
    }
}
