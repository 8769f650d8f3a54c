/*
 * Shows one online lesson (title, lesson count, recent learners, teacher, institution type and two
 * HTML bodies) and lets the user mark it as a favourite. The lesson comes from the constructor or,
 * when the system rebuilds the fragment, from the bundle that onSaveInstanceState filled.
 * onCreateView binds the views, creates the CollectPresenter, configures both web views and then
 * fills them from the lesson. The favourite icon is set from is_collect while populating, and
 * later by the presenter through onCollected and onUncollected.
 */
package com.symerex.bayinteacher.module.course.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.index.presenter.CollectPresenter;
import com.symerex.bayinteacher.module.school.model.SchoolCourseDetailModel;

public class VideoDetailsFragment extends BaseLazyFragment implements CollectPresenter.CollectView {
    /**
     * Null until supplied by the constructor or restored from saved state; while null, the
     * inflated views are left unfilled.
     */
    private SchoolCourseDetailModel.LessononlineBean lesson;
    /**
     * Created again on every onCreateView with this fragment as its view, so its results come back
     * through the CollectView callbacks below.
     */
    private CollectPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_video_num)
    TextView tvVideoNum;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;
    @BindView(R.id.iv_favorites)
    ImageView ivFavorites;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_school)
    TextView tvTeacherSchool;
    /**
     * Despite the name, this is a WebView that renders the lesson's HTML content.
     */
    @BindView(R.id.tv_video_date)
    WebView tvVideoDate;
    /**
     * A WebView that renders the institution's HTML introduction.
     */
    @BindView(R.id.tv_school_date)
    WebView tvSchoolDate;
    @BindView(R.id.tv_teacher_info)
    TextView tvTeacherInfo;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.ll_lession)
    LinearLayout llLession;
    @BindView(R.id.tv_school_type)
    TextView tvSchoolType;


    /**
     * The lesson is passed through this constructor; a fragment recreated by the system uses the
     * empty one and takes the lesson back from its saved state.
     */
    @SuppressLint("ValidFragment")
    public VideoDetailsFragment(SchoolCourseDetailModel.LessononlineBean lessononlineBean) {
        this.lesson = lessononlineBean;
    }

    public VideoDetailsFragment() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreateView reads back; a null lesson is stored as
        // null.
        outState.putSerializable("lesson", lesson);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The lesson given at creation is kept across the system recreating this fragment.
        if (lesson == null && savedInstanceState != null) {
            lesson = (SchoolCourseDetailModel.LessononlineBean) savedInstanceState.getSerializable("lesson");
        }
        final View view = inflater.inflate(R.layout.fragment_video_details, container, false);
        ButterKnife.bind(this, view);
        presenter = new CollectPresenter(this);
        // Both web views are configured before any HTML is loaded into them, and even when there
        // is no lesson to show.
        setupWebViews();
        // With no lesson, the plain layout is returned and nothing is populated.
        if (lesson == null) {
            return view;
        }
        populateLesson();
        return view;

    }

    private void setupWebViews() {
        tvVideoDate.setHorizontalScrollBarEnabled(false);// 水平不显示
        tvVideoDate.setVerticalScrollBarEnabled(false); // 垂直不显示
        // Both web views get the same settings: no application cache, DOM storage on and
        // JavaScript on for the HTML loaded later.
        tvVideoDate.getSettings().setAppCacheEnabled(false);
        tvVideoDate.getSettings().setDomStorageEnabled(true);
        tvVideoDate.getSettings().setJavaScriptEnabled(true);
        tvSchoolDate.setHorizontalScrollBarEnabled(false);// 水平不显示
        tvSchoolDate.setVerticalScrollBarEnabled(false); // 垂直不显示
        tvSchoolDate.getSettings().setAppCacheEnabled(false);
        tvSchoolDate.getSettings().setDomStorageEnabled(true);
        tvSchoolDate.getSettings().setJavaScriptEnabled(true);
    }

    @OnClick(R.id.iv_favorites)
    public void onClicks() {
        // Taps that come too quickly after the previous one are dropped.
        if (FastClickChecker.isFastClick()) return;
        // An empty saved region counts as not logged in, so the login screen opens in a new task
        // instead of sending a request.
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
            Navigator.launchLoginNewTask(getActivity());
        } else {
            // The presenter receives the lesson id and AppConstants.typeTwo, and its outcome
            // arrives through onCollected or onUncollected.
            presenter.toggleCollect(lesson.id, AppConstants.typeTwo);
        }
    }

    private void populateLesson() {
        tvTitle.setText(lesson.title);
        // For example, a total_num of 12 is shown as 共12课时.
        tvVideoNum.setText("共" + lesson.total_num + "课时");
        // An empty page_view falls back to a count of 0 learners.
        if (StringUtils.isNotEmpty(lesson.page_view)) {
            tvStudyNum.setText(lesson.page_view + "人最近在学");
        } else {
            tvStudyNum.setText("0人最近在学");
        }
        ImageLoader.loadHeadImage(lesson.i2_image, ivHead);
        // Teacher name, school and introduction are set only when a teacher title exists;
        // otherwise the whole teacher block is hidden.
        if (StringUtils.isNotEmpty(lesson.t_title)) {
            tvTeacherName.setText(lesson.t_title);
            tvTeacherSchool.setText(lesson.t_graduateschool);
            tvTeacherInfo.setText(lesson.t_introduce);
        } else {
            llTeacher.setVisibility(View.GONE);
        }
        // An is_collect of exactly "1" shows the collected icon; any other value shows the
        // uncollected one.
        if (lesson.is_collect.equals("1")){
            ivFavorites.setImageDrawable(getResources().getDrawable(R.mipmap.sc_list16));
        }else{
            ivFavorites.setImageDrawable(getResources().getDrawable(R.mipmap.sc_list0));
        }
        tvSchoolType.setText(lesson.ins_institutiontype_id_name);
        if (StringUtils.isNotEmpty(lesson.lesson_content)) {
            // The stored HTML fragment is wrapped in an html element with the shared header in
            // front and loaded with an about:blank base URL. An empty body hides the lesson
            // section instead.
            tvVideoDate.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + lesson.lesson_content + "</html>", "text/html", "utf-8", null);
        } else {
            llLession.setVisibility(View.GONE);
        }
        // Same wrapping for the institution introduction; an empty one hides the school section.
        if (StringUtils.isNotEmpty(lesson.insitution_introduce)) {
            tvSchoolDate.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + lesson.insitution_introduce + "</html>", "text/html", "utf-8", null);
        } else {
            llSchool.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollected() {
        // Swaps in the collect_list drawable and plays its animation once.
        ivFavorites.setImageDrawable(getResources().getDrawable(R.drawable.collect_list));
        // This cast needs collect_list to be an AnimationDrawable resource.
        AnimationDrawable ad = (AnimationDrawable) ivFavorites.getDrawable();
        ad.setOneShot(true);
        ad.start();
    }

    @Override
    public void onUncollected() {
        // Sets the collect_list drawable without starting its animation.
        ivFavorites.setImageDrawable(getResources().getDrawable(R.drawable.collect_list));
    }
}
