/*
 * Dialog fragment with a month calendar that marks the days the user signed in, limited to the
 * open month and the month before it. onCreateView inflates and binds the layout, then
 * initCalendar sets the range, the month title and the arrows, and loads sign records for the open
 * month. Each month change refreshes the title and the arrows and loads that month's records,
 * which become SignedDayDecorator instances on the calendar. Records arrive asynchronously, while
 * onDestroyView unbinds the views, so the reply handler checks the calendar field before using it.
 */
package com.symerex.bayinteacher.module.index.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.module.user.model.SignModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignDialog extends DialogFragment {
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    Unbinder unbinder;

    Context context;

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window's content view serves only for layout parameters; passing false keeps the
        // inflated view unattached, and onCreateView returns it instead.
        Window window = getDialog().getWindow();
        View v = inflater.inflate(R.layout.dialog_sign, (ViewGroup) window.findViewById(android.R.id.content), false);
        // Kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, v);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(-1, -2); //宽，高

        initCalendar();

        return v;
    }

    private void initCalendar() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Read before the range is set, this month is the fixed reference for the arrows and the
        // date range below.
        CalendarDay currentDate = calendarView.getCurrentDate();
        // Tapping cannot select days, but today is still marked as selected from code.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);
        calendarView.setDateSelected(CalendarDay.today(), true);
        // The built-in top bar is hidden; tvMonth and the two arrows take its place.
        calendarView.setTopbarVisible(false);

        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                tvMonth.setText(date.getYear() + "年" + (date.getMonth()+1) + "月");

                // Only the month is compared, which is enough within this two-month range.
                // Example: opened in March, the March page shows the previous arrow and the
                // February page shows the next arrow.
                if (currentDate.getMonth() == date.getMonth()){ //当前月
                    ivPrevious.setVisibility(View.VISIBLE);
                    ivNext.setVisibility(View.GONE);
                }else {
                    ivPrevious.setVisibility(View.GONE);
                    ivNext.setVisibility(View.VISIBLE);
                }

                loadSignRecords(date);
            }
        });

        // For January (month 0) the minimum month becomes -1, which a lenient Calendar rolls back
        // to December 1 of the year before.
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // Range runs from the 1st of the month before the open month up to the open month.
        // Calendar months are 0-based, like getMonth().
        calendar.set(currentDate.getYear(), currentDate.getMonth()-1, 1);
        // calendar2 still holds today's date when getActualMaximum runs, so the last day is the
        // length of the real current month, for example 31 for March.
        calendar2.set(currentDate.getYear(), currentDate.getMonth(), calendar2.getActualMaximum(Calendar.DATE));
        calendarView.state().edit()
                .setMinimumDate(calendar)
                .setMaximumDate(calendar2)
                .commit();

        // The month listener fires only on a change, so the first title and the first load are
        // done here.
        tvMonth.setText(currentDate.getYear() + "年" + (currentDate.getMonth()+1) + "月");

        loadSignRecords(currentDate);
    }

    private void loadSignRecords(CalendarDay date) {
        // getMonth() is 0-based. Example: getMonth()=2 gives "2024-03" for March.
        int m = date.getMonth()+1;
        String dateStr = m < 10 ?  date.getYear() + "-0" + m : date.getYear() + "-" + m;
        // Sign records are requested per region and per month, so each month change costs one
        // request.
        ApiClient.INSTANCE.getApi().getSignList(
                UserSession.getInstance().getSavedRegion(),
                dateStr
        )
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<List<SignModel>>() {
                    @Override
                    public void onSuccess(List<SignModel> data) {
                        // calendarView is null once onDestroyView has unbound it, so a reply that
                        // arrives after the dialog closes is dropped.
                        if (data != null && calendarView != null) {
                            // A single unparsable add_time throws before addDecorators, so none of
                            // the days in that reply get marked.
                            try {
                                List<DayViewDecorator> list = new ArrayList<>();
                                for (SignModel model : data) {
                                    CalendarDay day = parseDate(model.add_time);
                                    list.add(new SignedDayDecorator(day));
                                }
                                // New decorators are added alongside those from earlier loads, and
                                // the redraw below applies them.
                                calendarView.addDecorators(list);
                                calendarView.invalidateDecorators();  //刷新日历
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is what the null check in the reply handler relies on.
        unbinder.unbind();
    }

    /**
     * 将以yyyy-MM-dd开头的日期串解析成CalendarDay
     */
    public static CalendarDay parseDate(String dateStr) throws ParseException {
        // Parsing reads a leading yyyy-MM-dd and ignores any trailing text. Reformatting then
        // gives fixed positions to slice. Example: "2024-03-05 10:20:00" gives year "2024", month
        // "03" and day "05", which become CalendarDay(2024, 2, 5).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.parse(dateStr);
        String year = sdf.format(sdf.parse(dateStr)).substring(0, 4);
        String month = sdf.format(sdf.parse(dateStr)).substring(5, 7);
        String day = sdf.format(sdf.parse(dateStr)).substring(8, 10);

        // The month is shifted to 0-based to match CalendarDay and the other getMonth() uses in
        // this class.
        return CalendarDay.from(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
    }

    @OnClick({R.id.iv_previous, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                // Moving the page fires the month listener from initCalendar, which updates the
                // title and the arrows and loads records.
                calendarView.goToPrevious();
                break;
            case R.id.iv_next:
                calendarView.goToNext();
                break;
        }
    }
}
