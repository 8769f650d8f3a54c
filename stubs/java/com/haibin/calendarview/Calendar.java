/*
 * Stand-in for com.haibin.calendarview (not served): one day of the calendar (month 1..12), as
 * CalendarView hands it to its OnCalendarSelectListener. A day that MonthView/WeekView draw also
 * knows whether it lies in the shown month, whether it is today, and its schemes.
 */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;
    private final boolean currentMonth;
    private final boolean currentDay;
    private final List<Scheme> schemes = new ArrayList<>();

    public Calendar(int year, int month, int day) {
        this(year, month, day, false, false);
    }

    public Calendar(int year, int month, int day, boolean currentMonth, boolean currentDay) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    boolean hasScheme() {
        return !schemes.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /**
     * A mark on a day, drawn in its colour.
     */
    public static class Scheme {
        private final int color;

        public Scheme(int color) {
            this.color = color;
        }

        public int getShcemeColor() {
            return color;
        }
    }
}
