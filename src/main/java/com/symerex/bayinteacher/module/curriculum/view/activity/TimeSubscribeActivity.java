/*
 * Lets the user pick a day on a month calendar and then a time slot, and passes the choice on to
 * the confirmation screen. onCreate reads the ids from the intent and creates the presenter before
 * initCalendar runs. initCalendar asks the presenter for today's slots and again for each day the
 * user selects. The presenter answers through onTimesLoaded, which fills the grid and records the
 * tapped slot in selectedTime. The title-bar button reads that field and refuses to continue while
 * it is empty.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.NoScrollGridView;
import com.symerex.bayinteacher.module.curriculum.model.LessonDetail;
import com.symerex.bayinteacher.module.curriculum.presenter.LessonPresenter;
import com.symerex.bayinteacher.module.curriculum.view.adapter.TimeAdapter;

/**
 * 时间预约页面
 */
public class TimeSubscribeActivity extends BaseActivity implements LessonPresenter.LessonTimesCallback {
    @BindView(R.id.tv_time_all)
    TextView tvTimeAll;
    @BindView(R.id.iv_timepicker_back)
    ImageView ivTimepickerBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_timepicker_next)
    ImageView ivTimepickerNext;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.gridview_am)
    NoScrollGridView gridviewAm;
    @BindView(R.id.linearView)
    LinearLayout linearView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    private TimeAdapter timeAdapter;

    private LessonPresenter presenter;
    /**
     * Written only by the adapter's select listener, so it stays null until a slot is tapped, and
     * loading another day does not reset it.
     */
    private String selectedTime;
    private String subscribeId;
    private String teacherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_subscribe);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, and these values are forwarded
        // unchanged to loadLessonTimes and to the confirmation screen.
        subscribeId = getIntent().getStringExtra("id");
        teacherId = getIntent().getStringExtra("teacher_id");
        presenter = new LessonPresenter(this);
        // A local rather than a field, because the only use is the title-bar lambda below, which
        // captures it.
        String orderId = getIntent().getStringExtra("order_id");

        // The lambda runs on each tap of the menu button, not now, so it sees whatever slot was
        // selected last.
        initTitleBarWithMenuColor("时间预约", "确定预约", getResources().getColor(R.color.black40), view -> {
            if (StringUtils.isEmpty(selectedTime)) {
                ToastUtils.show("请填写预约时间哦～");
                return;
            }
            Navigator.launchTeacherTimeConfirm(this, subscribeId, teacherId, selectedTime, orderId);
        });
        initViews();
        initCalendar();
    }

    private void initCalendar() {
        // The header labels use unpadded numbers, so month 3 shows as 3月, unlike the request date
        // built below.
        tvTime.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        tvTimeAll.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");

        // 加载可预约时间
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        int day = calendarView.getCurDay();

        // The request date is zero-padded to year-MM-dd, so month 3 and day 7 become "03" and
        // "07", giving year-03-07.
        String monthStr = String.valueOf(month);
        if (month < 10) {
            monthStr = "0" + String.valueOf(month);
        }
        String dayStr = String.valueOf(day);
        if (day < 10) {
            dayStr = "0" + String.valueOf(day);
        }
        String dateTime = year + "-" + monthStr + "-" + dayStr;
        // The first load covers today, so slots show before the user taps any day.
        presenter.loadLessonTimes(subscribeId, teacherId, dateTime);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Repeats the same header and padding steps for the chosen day, and each selection
                // issues a fresh request to the presenter.
                tvTimeAll.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                tvTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");

                // 加载可预约时间
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                String monthStr = String.valueOf(month);
                if (month < 10) {
                    monthStr = "0" + String.valueOf(month);
                }
                String dayStr = String.valueOf(day);
                if (day < 10) {
                    dayStr = "0" + String.valueOf(day);
                }
                String dateTime = year + "-" + monthStr + "-" + dayStr;
                presenter.loadLessonTimes(subscribeId, teacherId, dateTime);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    private void initViews() {
    }

    /**
     * Both arrows share one handler, which tells them apart by view id. Passing true asks the
     * calendar for an animated page change.
     */
    @OnClick({R.id.iv_timepicker_back, R.id.iv_timepicker_next})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_timepicker_back:
                calendarView.scrollToPre(true);
                break;

            case R.id.iv_timepicker_next:
                calendarView.scrollToNext(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onTimesLoaded(LessonDetail detail) {
        if (timeAdapter == null) {
            timeAdapter = new TimeAdapter(this);
        }
        timeAdapter.setItems(detail.times);
        timeAdapter.setOnTimeSelectListener(time -> selectedTime = time);
        gridviewAm.setAdapter(timeAdapter);
    }
}
