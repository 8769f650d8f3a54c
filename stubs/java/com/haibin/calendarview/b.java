/*
 * Stand-in for com.haibin.calendarview (not served): b is the shrunk name of Calendar that the
 * app's SolarMonthView/SolarWeekView draw with: c() = day, d() = in the shown month, e() = today,
 * i() = the day's schemes, a = Calendar.Scheme with a() = its colour.
 */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class b extends Calendar {

    private final boolean currentMonth;
    private final boolean currentDay;
    private final List<a> schemes = new ArrayList<>();

    public b(int year, int month, int day, boolean currentMonth, boolean currentDay) {
        super(year, month, day);
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
    }

    public int c() {
        return getDay();
    }

    public boolean d() {
        return currentMonth;
    }

    public boolean e() {
        return currentDay;
    }

    public List<a> i() {
        return schemes;
    }

    boolean hasScheme() {
        return !schemes.isEmpty();
    }

    /**
     * A mark on a day, drawn in its colour.
     */
    public static class a {
        private final int color;

        public a(int color) {
            this.color = color;
        }

        public int a() {
            return color;
        }
    }
}
