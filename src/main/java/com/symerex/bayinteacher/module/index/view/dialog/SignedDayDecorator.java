/*
 * Marks one calendar day with a themed ring background; the calendar asks shouldDecorate about
 * each day it shows and applies decorate to the matches.
 */
package com.symerex.bayinteacher.module.index.view.dialog;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.symerex.bayinteacher.App;
import com.symerex.bayinteacher.R;

public class SignedDayDecorator implements DayViewDecorator {

    private CalendarDay day;

    public SignedDayDecorator(CalendarDay day) {
        this.day = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Compares year, month and day one by one. Example: a stored day of 2024-03-05 matches
        // only that day.
        return this.day.getYear() == day.getYear() && this.day.getMonth() == day.getMonth() && this.day.getDay() == day.getDay();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void decorate(DayViewFacade view) {
        // Context.getDrawable(int) needs API 21, which explains the annotation; the drawable is
        // taken from the application context.
        view.setBackgroundDrawable(App.getInstance().getApplicationContext().getDrawable(R.drawable.oval_theme_stroke_white));
    }
}
