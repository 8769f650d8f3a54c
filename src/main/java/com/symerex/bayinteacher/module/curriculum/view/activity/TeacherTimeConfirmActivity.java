/*
 * Shows a booking summary for the user to confirm. The course, teacher, time and order ids come
 * from the intent, and OrderPresenter loads the order. onOrderLoaded fills the course,
 * remaining-lesson count, time, teacher and student fields. The 确认预约 action sends the same ids
 * plus the loaded institution_id to confirmAppointment. onSuccess opens the course-booking screen
 * with the order_id from the loaded model, while tv_reset goes back to teacher selection.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.curriculum.model.OrderInfo;
import com.symerex.bayinteacher.module.curriculum.presenter.OrderPresenter;

/**
 * 课程预约(选择时间)
 */
public class TeacherTimeConfirmActivity extends BaseActivity implements OrderPresenter.OrderCallback {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_foundation)
    TextView tvFoundation;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;

    private String courseId, teacherId, timeId, orderId;
    private OrderPresenter presenter;
    /**
     * Set by onOrderLoaded. The confirm action and onSuccess both read it, so they depend on the
     * load having finished.
     */
    private OrderInfo detailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_time_confirm);
        ButterKnife.bind(this);

        courseId = getIntent().getStringExtra("id");
        teacherId = getIntent().getStringExtra("teacher_id");
        timeId = getIntent().getStringExtra("time_id");
        orderId = getIntent().getStringExtra("order_id");
        // The listener reads presenter when tapped, not when created, so assigning presenter on
        // the next line is early enough.
        initTitleBarWithMenuColor("课程预约", "确认预约", getResources().getColor(R.color.black40), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel == null) {
                    return;
                }
                presenter.confirmAppointment(courseId, teacherId, timeId, detailModel.institution_id, orderId);
            }
        });
        presenter = new OrderPresenter(this);
        presenter.loadOrder(courseId, teacherId, timeId, orderId);
    }

    @OnClick(R.id.tv_reset)
    public void onClicks() {
        // Reopens teacher selection for the same course and order and closes this screen, so the
        // choice is made again.
        Navigator.launchTeacherSubscribe(this, courseId, orderId);
        finish();
    }

    @Override
    public void onOrderLoaded(OrderInfo model) {
        llContent.setVisibility(View.VISIBLE);
        detailModel = model;
        tvSchoolName.setText(model.ins_title);
        tvTitle.setText(model.ol_title);

        // The count left after this booking is stock minus used minus one. For example, stock "10"
        // with stock_used "3" shows 剩余6节, and a negative result is shown as 0. Non-numeric strings
        // make Integer.parseInt throw NumberFormatException.
        if (StringUtils.isNotEmpty(model.stock_used) && StringUtils.isNotEmpty(model.stock)) {
            int left = Integer.parseInt(model.stock) - Integer.parseInt(model.stock_used) - 1;//当前条剩余课时
            if (left >= 0) {
                tvOrderTime.setText("1节 (剩余" + left + "节)");
            } else {
                tvOrderTime.setText("1节 (剩余0节)");
            }
        } else if (StringUtils.isNotEmpty(model.stock)) {
            // Without a used count, only this booking is subtracted: stock "5" shows 剩余4节.
            int left = Integer.parseInt(model.stock) - 1;//当前条剩余课时
            if (left >= 0) {
                tvOrderTime.setText("1节 (剩余" + left + "节)");
            } else {
                tvOrderTime.setText("1节 (剩余0节)");
            }
        }

        // start_time is parsed as a long and passed to DateUtils.formatMinute for display.
        tvTime.setText(DateUtils.formatMinute(Long.parseLong(model.time.start_time)));
        tvTeacher.setText(model.teacher);

        tvName.setText(model.student.title);
        // An empty age leaves the view's existing text in place.
        if (StringUtils.isNotEmpty(model.student.age_num)) {
            tvAge.setText(model.student.age_num);
        }
        // sex_id "1" shows 男 and any other value shows 女; in the same way, xuexijichu_id "1" shows
        // 有基础 and anything else 无基础.
        tvGrade.setText(model.student.sex_id.equals("1") ? "男" : "女");
        tvFoundation.setText(model.student.xuexijichu_id.equals("1") ? "有基础" : "无基础");
        // An empty note hides the row instead of showing blank text.
        if (StringUtils.isNotEmpty(model.student.note_texta)) {
            tvOther.setText(model.student.note_texta);
        } else {
            tvOther.setVisibility(View.GONE);
        }
        tvPhone.setText(model.student.telephone);
    }

    @Override
    public void onSuccess() {
        Navigator.launchCourseSubscribe(this, courseId, detailModel.order_id);
    }
}
