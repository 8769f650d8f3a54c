/*
 * Shows a school community screen with a banner carousel, a certification count, a horizontal
 * strip of recent questions, up to two special-course cards and a row of entry buttons. On first
 * creation it starts a tab load and a recent-question load, and their callbacks (onSchoolAuth,
 * appendQuestions) fill the views. onSchoolAuth also stores the school id that the video-list
 * button later passes on. EventBus events for signing and course clock-in update the sign icon and
 * the items of courseList in place. Clicks reach onViewClicked through the companion binding
 * class.
 */
package com.symerex.bayinteacher.module.community.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.CustomBottomDialog;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.NoScrollGridView;
import com.symerex.bayinteacher.main.presenter.TabLoader;
import com.symerex.bayinteacher.module.community.model.AuthSchoolTabModel;
import com.symerex.bayinteacher.module.community.model.QuestionListModel;
import com.symerex.bayinteacher.module.community.model.SpecialCourseClockEvent;
import com.symerex.bayinteacher.module.community.model.SpecialCourseModel;
import com.symerex.bayinteacher.module.community.presenter.QuestionPresenter;
import com.symerex.bayinteacher.module.community.view.adapter.SchoolQuestionRvAdapter;
import com.symerex.bayinteacher.module.community.view.adapter.SpecialCourseGvAdapter;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.view.dialog.SignDialog;
import com.symerex.bayinteacher.module.user.model.SignEvent;
import com.symerex.bayinteacher.module.user.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的学校
 */
public class MineSchoolFragment extends BaseLazyFragment implements TabLoader.TabCallback, QuestionPresenter.QuestionListView, UserPresenter.UserCallback {
    /**
     * Kept across onDestroyView, so a recreated view reuses the same hierarchy and its loaded
     * data.
     */
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.gv_special_course)
    NoScrollGridView gvSpecialCourse;

    UserPresenter signPresenter;

    SpecialCourseGvAdapter specialCourseAdapter;

    /**
     * The same list instance is handed to every SpecialCourseGvAdapter, and the clock-in handler
     * mutates its items. Replacing the list would break that link, so it is cleared and refilled
     * instead.
     */
    List<SpecialCourseModel> courseList = new ArrayList<>();

    /**
     * Null until onSchoolAuth has run. Until then the video button passes null to the course list
     * screen.
     */
    String schoolId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so the first loads happen only once per fragment
        // instance. Binding and EventBus registration are redone on every onCreateView, since
        // onDestroyView undoes both.
        if (null == rootView) {
            // Inflated without a parent, so the view is not attached to the container here.
            rootView = inflater.inflate(R.layout.community_mine_school_frag, null);
            ButterKnife.bind(this, rootView);
            initRecyclerView();
            initPresenters();
        }
        // This bind's Unbinder is the one kept, and onDestroyView clears it.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // A cached rootView may still be attached to the container from the previous view. Adding
        // a view that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind and registration made in onCreateView. EventBus rejects a second
        // register of the same subscriber, so both calls must stay paired.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    // 签到之后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignEvent model) {  // 签到
        // Only a successful sign switches the icon; an event with sign false leaves it unchanged.
        if (model.sign) {
            ivSign.setImageResource(R.mipmap.school_signed);
        }
    }

    // 名师打卡后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpecialCourseClockEvent model) {  // 名师打卡
        // Events with an empty or null id are ignored. Only the first case-insensitive match is
        // updated. For example, with courses "A1" (today) and "b2" (tomorrow), an event for "B2"
        // sets the second item's status to 1, refreshes the grid and returns.
        if (StringUtils.isNotEmpty(model.course_id)) {
            for (SpecialCourseModel item : courseList) {
                if (item.course_id.equalsIgnoreCase(model.course_id)) {
                    item.status = 1;
                    if (specialCourseAdapter != null) {
                        specialCourseAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }

    }


    private void initRecyclerView() {
        // Turning off focus keeps the list from taking focus when it is laid out.
        rvQuestion.setFocusable(false);
        rvQuestion.setFocusableInTouchMode(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        rvQuestion.setLayoutManager(linearLayoutManager);
    }

    /**
     * Runs only once per fragment instance, because it is called only when rootView is first
     * inflated. Results arrive later through onSchoolAuth and appendQuestions.
     */
    private void initPresenters() {
        TabLoader tabLoader = new TabLoader(this);
        tabLoader.load();

        QuestionPresenter questionPresenter = new QuestionPresenter(this);
        questionPresenter.loadRecentQuestions();

        signPresenter = new UserPresenter(this);
    }

    @OnClick({R.id.iv_sign, R.id.ll_rank, R.id.ll_act, R.id.ll_question, R.id.ll_video, R.id.ll_notify, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign:
                // With no saved region, a tap on the sign icon opens login in a new task instead
                // of the sign dialog.
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    Navigator.launchLoginNewTask(getActivity());
                } else {
                    new SignDialog().show(getChildFragmentManager(), "sign");
                }
                break;
            case R.id.ll_rank: //排行榜
                Navigator.launchRank(getActivity());
                break;
            case R.id.ll_act: //学习活动
                // Only this entry makes a network request, so it is the only one guarded against
                // rapid repeat taps.
                if (FastClickChecker.isFastClick()) return;
                ApiClient.INSTANCE.getService().skipSchool()
                        .compose(ApiClient.INSTANCE.transformer())
                        .subscribe(new BaseObserver<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject resp) {
                                // The "blank" value is used either as a web URL ("html5") or as
                                // the argument for a CMS detail model ("app"). Any other type does
                                // nothing.
                                String type = resp.getString("type");
                                String url = resp.getString("blank");
                                switch (type) {
                                    case "html5":
                                        Navigator.launchWebUrlTitle(getActivity(), "", url);
                                        break;
                                    case "app":
                                        Navigator.launchCmsDetail(getActivity(), new IndexCmsModel(url));
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(String code, String message) {
                            }
                        });
                break;
            case R.id.ll_question: //问答
                Navigator.launchQuestionList(getActivity());
                break;
            case R.id.ll_video: //名师视频
                Navigator.launchSpecialCourseList(getActivity(), schoolId);
                break;
            case R.id.ll_notify: //通知
                Navigator.launchMineNews(getActivity(), 2);
                break;
            case R.id.tv_rule: //查看规则
                CustomBottomDialog bottomDialog = new CustomBottomDialog(getActivity(), "", "");
                bottomDialog.show();
                break;
        }
    }

    @Override
    public void onSchoolAuth(AuthSchoolTabModel model) {
        if (model == null) return;
        // Every step below runs inside this try. A thrown exception is printed and skips the
        // remaining steps, for example the course cards when total_rankings is null.
        try {
            if (model.school_info != null) {
                // Banner ad_code values become the carousel images. When there are none, a single
                // local drawable is shown instead.
                if (model.school_info.banner != null && model.school_info.banner.size() > 0) {
                    List<Object> bannerList = new ArrayList<>();
                    for (AuthSchoolTabModel.Banner b :
                            model.school_info.banner) {
                        bannerList.add(b.ad_code);
                    }
                    banner.setImages(bannerList);
                } else {
                    List<Object> bannerList = new ArrayList<>();
                    bannerList.add(R.mipmap.community_school_bg);
                    banner.setImages(bannerList);
                }
                //设置banner样式
                banner.setImageLoader(new ImageLoader());
                banner.setIndicatorGravity(7);
                //设置轮播间隔
                banner.setDelayTime(4000);
                //banner设置方法全部调用完毕时最后调用
                banner.start();

                // rz_total is passed to setText as it stands.
                tvAuthNum.setText(model.school_info.rz_total);
            }

            schoolId = model.total_rankings.school_id;

            if (model.special_courses != null) {
                // Rebuilt with at most two entries, today before tomorrow. Each is added only if
                // it is present and has a course_id.
                courseList.clear();
                if (model.special_courses.today_clock != null && model.special_courses.today_clock.course_id != null) {
                    courseList.add(model.special_courses.today_clock);
                }

                if (model.special_courses.tomorrow_clock != null && model.special_courses.tomorrow_clock.course_id != null) {
                    courseList.add(model.special_courses.tomorrow_clock);
                }

                // A fresh adapter is attached on each call, but it wraps the same courseList.
                specialCourseAdapter = new SpecialCourseGvAdapter(getActivity(), courseList);
                gvSpecialCourse.setAdapter(specialCourseAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void appendQuestions(List<QuestionListModel> root) {
        // Each call replaces the previous adapter, so the strip shows only the latest list.
        SchoolQuestionRvAdapter adapter = new SchoolQuestionRvAdapter(getActivity(), root);
        rvQuestion.setAdapter(adapter);
    }

    @Override
    public void showQuestions(List<QuestionListModel> root) {
    }

    @Override
    public void showQuestionsPage(List<QuestionListModel> root, int totalPage) {
    }

    @Override
    public void onUserLoaded(UserModel root) {
        // Any loaded user marks the icon as signed; the model's contents are not checked.
        ivSign.setImageResource(R.mipmap.school_signed);
    }

    @Override
    public void onUserUpdated(UserModel root) {

    }

}
