/*
 * Shows one booked course and its booking state for a given course and order. onCreate reads the
 * "id" and "order_id" extras and creates a presenter with this activity as its listener. onResume
 * asks the presenter to load every time the screen comes back, so returning from the booking or
 * cancel screens shows fresh data. onCourseSubLoaded stores the model, sets the title bar and uses
 * judge_code to choose which booking, confirmation and count views are visible. Clicks on the
 * booking rows and the phone icon all go through onClicks.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.user.model.CourseSubModel;
import com.symerex.bayinteacher.module.user.presenter.CourseSubPresenter;

public class CourseSubscribeActivity extends BaseActivity implements CourseSubPresenter.CourseSubListener {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_cover_big) RoundedImageView ivCoverBig;
    @BindView(R.id.ll_bespeak_teacher) LinearLayout llBespeakTeacher;
    @BindView(R.id.tv_teacher) TextView tvTeacher;
    @BindView(R.id.ll_bespeak_time) LinearLayout llBespeakTime;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.rl_school) RelativeLayout rlSchool;
    @BindView(R.id.view1) View view1;
    @BindView(R.id.tv_school) TextView tvSchool;
    @BindView(R.id.ll_address) LinearLayout llAddress;
    @BindView(R.id.view2) View view2;
    @BindView(R.id.tv_zxing) TextView tvZxing;
    @BindView(R.id.iv_zxing) ImageView ivZxing;
    @BindView(R.id.iv_isUse) ImageView ivIsUse;
    @BindView(R.id.rl_zxing) RelativeLayout rlZxing;
    @BindView(R.id.ll_num) LinearLayout llNum;
    @BindView(R.id.tv_school_address) TextView tvSchoolAddress;
    @BindView(R.id.tv_verifycode) TextView tvVerifycode;
    @BindView(R.id.tv_teacher_name) TextView tvTeacherName;
    @BindView(R.id.tv_time_confirm) TextView tvTimeConfirm;
    @BindView(R.id.tv_stu_name) TextView tvStuName;
    @BindView(R.id.ll_confirm) LinearLayout llConfirm;
    @BindView(R.id.ll_teacher) LinearLayout ll_teacher;
    @BindView(R.id.ll_time) LinearLayout ll_time;
    @BindView(R.id.tv_code_info) TextView tvCodeInfo;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.iv_phone) ImageView ivPhone;
    @BindView(R.id.rl_content) RelativeLayout rlContent;

    private CourseSubPresenter presenter;
    private String courseId;
    private String orderId;
    /**
     * Holds the model from the latest load. It is null until the first onCourseSubLoaded and is
     * replaced on every resume.
     */
    private CourseSubModel courseSubModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);

        courseId = getIntent().getStringExtra("id");
        // Both ids are passed unchanged to the presenter and to the booking screen.
        orderId = getIntent().getStringExtra("order_id");

        presenter = new CourseSubPresenter(this);

    }

    @OnClick({R.id.ll_bespeak_teacher, R.id.ll_bespeak_time, R.id.iv_phone})
    public void onClicks(View v) {
        switch (v.getId()) {
            // Both cases share one action: the teacher row and the time row open the same booking
            // screen with courseId and orderId.
            case R.id.ll_bespeak_teacher:
            case R.id.ll_bespeak_time:
                Navigator.launchTeacherSubscribe(CourseSubscribeActivity.this, courseId, orderId);
                break;
            case R.id.iv_phone:
                if (courseSubModel.lesson == null) break;
                // ACTION_DIAL opens the dialer with the lesson's number filled in. It does not
                // place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + courseSubModel.lesson.in_tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate means onCourseSubLoaded runs again after every
        // return, and it redraws the title bar and all visibilities each time.
        presenter.loadCourseSub(courseId, orderId);
    }

    @Override
    public void onCourseSubLoaded(CourseSubModel courseSubModel) {
        rlContent.setVisibility(View.VISIBLE);

        this.courseSubModel = courseSubModel;

        // Only judge_code "500009" gets a title bar with a menu action. Every other code gets the
        // plain title.
        switch (courseSubModel.judge_code) {
            case "500009":
                initTitleBarWithMenuColor("我的课程", "取消预约", getResources().getColor(R.color.black40), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field, not the callback parameter, so a click uses whichever
                        // model was loaded last. If there is no appointment, the click does
                        // nothing.
                        if (CourseSubscribeActivity.this.courseSubModel.appointment != null) {
                            Navigator.launchApplyRetreatWithLesson(context, "预约",
                                    CourseSubscribeActivity.this.courseSubModel.lesson_id,
                                    CourseSubscribeActivity.this.courseSubModel.appointment.id,
                                    CourseSubscribeActivity.this.courseSubModel.appointment.time_id);
                        }
                    }
                });
                break;
            default:
                initTitleBar("我的课程");
                break;
        }

        if (courseSubModel.lesson != null) {
            tvTitle.setText(courseSubModel.lesson.title);
            ImageLoader.load(courseSubModel.lesson.lessonimg, ivCoverBig);
            tvSchool.setText(courseSubModel.lesson.in_title);
            tvSchoolAddress.setText(courseSubModel.lesson.in_address);
        }

        tvVerifycode.setText(courseSubModel.verifycode);

        // The branches are checked in this order, and each sets only the views it names. For any
        // other code, every view keeps the visibility it already had.
        if (courseSubModel.judge_code.equals("500008")) {
            llBespeakTeacher.setVisibility(View.VISIBLE);
            llBespeakTime.setVisibility(View.VISIBLE);
            ll_teacher.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.VISIBLE);
            llConfirm.setVisibility(View.GONE);
            tvTeacher.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        } else if (courseSubModel.judge_code.equals("500010")) {
            llBespeakTeacher.setVisibility(View.GONE);
            llBespeakTime.setVisibility(View.GONE);
            tvTeacher.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTeacher.setText(courseSubModel.teachers);
            tvTime.setText(courseSubModel.lesson != null ? courseSubModel.lesson.detailtime : null);
        } else if (courseSubModel.judge_code.equals("500009") || courseSubModel.judge_code.equals("500011")) {
            llConfirm.setVisibility(View.VISIBLE);
            ll_teacher.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);

            if (courseSubModel.appointment != null) {
                tvTeacherName.setText(courseSubModel.appointment.te_title);
                tvTimeConfirm.setText(DateUtils.formatMinute(Long.parseLong(courseSubModel.appointment.t_start_time)));
                tvStuName.setText(courseSubModel.appointment.studentname);
            }
        }

        // With total_num "10" and stock_used "4", the text reads "已核销4节课，剩余6节课未核销". If either
        // value is empty, the used count is shown as 0 and total_num is printed as it is.
        if (StringUtils.isNotEmpty(courseSubModel.order.stock_used) && StringUtils.isNotEmpty(courseSubModel.order.total_num)) {
            int total = Integer.parseInt(courseSubModel.order.total_num);
            int abol = Integer.parseInt(courseSubModel.order.stock_used);

            tvNumber.setText("已核销" + abol + "节课，剩余" + (total - abol) + "节课未核销");
        } else {
            tvNumber.setText("已核销0节课，剩余" + courseSubModel.order.total_num + "节课未核销");
        }
    }
}
