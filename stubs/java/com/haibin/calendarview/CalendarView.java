/*
 * Stand-in for com.haibin.calendarview (not served): a week-day header over one month (weeks
 * starting on Sunday). Today starts selected; tapping a day selects it, scrollToPre/scrollToNext
 * show the month before/after and select its first day (today in today's month), and each new
 * selection goes to the OnCalendarSelectListener. The month is drawn by a MonthView, or by the
 * MonthView subclass named in an app:month_view attribute when the layout gives one.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A week-day header over a MonthView holding the 42 days around the shown month; taps and month
 * turns select a day and report it to the listener. Unlike the library, this stub reads no layout
 * attribute but month_view, so weeks always start on Sunday and there is no date range.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthView monthView;
    private final Calendar today;
    private int shownYear;
    private int shownMonth;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF666666);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        weekBar.setPadding(0, pad, 0, pad);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = createMonthView(context, attrs);
        monthView.host = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        monthView.selected = today;
        showMonth(today.getYear(), today.getMonth());
    }

    private static MonthView createMonthView(Context context, AttributeSet attrs) {
        String className = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "month_view");
        if (className != null && className.length() > 0) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalArgumentException("month_view " + className, e);
            }
        }
        return new MonthView(context);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * smoothScroll is ignored and the month changes at once, whereas the library animates the turn
     * when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        turnMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        turnMonth(1);
    }

    private void turnMonth(int step) {
        int index = shownYear * 12 + shownMonth - 1 + step;
        int year = index / 12;
        int month = index % 12 + 1;
        showMonth(year, month);
        boolean thisMonth = year == today.getYear() && month == today.getMonth();
        select(thisMonth ? today : new Calendar(year, month, 1), false);
    }

    /**
     * A tap on a day of the month before or after also turns to that month.
     */
    void onDayClicked(Calendar day) {
        if (!day.isCurrentMonth()) {
            showMonth(day.getYear(), day.getMonth());
        }
        select(new Calendar(day.getYear(), day.getMonth(), day.getDay()), true);
    }

    private void select(Calendar day, boolean isClick) {
        monthView.selected = day;
        monthView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    /**
     * Fills the 42 cells: the days from the Sunday before the 1st on.
     */
    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        java.util.Calendar cell = java.util.Calendar.getInstance();
        cell.clear();
        cell.set(year, month - 1, 1);
        cell.add(java.util.Calendar.DAY_OF_MONTH, -(cell.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        monthView.items.clear();
        for (int k = 0; k < 42; k++) {
            int y = cell.get(java.util.Calendar.YEAR);
            int m = cell.get(java.util.Calendar.MONTH) + 1;
            int d = cell.get(java.util.Calendar.DAY_OF_MONTH);
            monthView.items.add(new Calendar(y, m, d, y == year && m == month,
                    y == today.getYear() && m == today.getMonth() && d == today.getDay()));
            cell.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.invalidate();
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no date range; the library calls it for a day
         * outside its range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
