/*
 * Stand-in for com.haibin.calendarview (not served): draws a month as 6 rows of 7 days. For each
 * day it calls the shrunk hooks the app's SolarMonthView overrides: a(canvas, day, x, y, hasScheme)
 * for the selected day (true = draw its scheme too), a(canvas, day, x, y) for a day with schemes,
 * and a(canvas, day, x, y, hasScheme, isSelected) for the number. Used as it is, it draws a filled
 * circle for the selected day and a dot for marked days.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), v * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        d();
        for (int index = 0; index < items.size(); index++) {
            b day = items.get(index);
            int left = (index % 7) * w;
            int top = (index / 7) * v;
            boolean isSelected = day.equals(selected);
            boolean hasScheme = day.hasScheme();
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = a(canvas, day, left, top, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                a(canvas, day, left, top);
            }
            a(canvas, day, left, top, hasScheme, isSelected);
        }
    }

    @Override
    int indexAt(float px, float py) {
        if (w == 0 || v == 0) {
            return -1;
        }
        return (int) (py / v) * 7 + Math.min(6, (int) (px / w));
    }

    protected boolean a(Canvas canvas, b calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + w / 2f, y + v / 2f, Math.min(w, v) / 2f - 4, o);
        return true;
    }

    protected void a(Canvas canvas, b calendar, int x, int y) {
        canvas.drawCircle(x + w / 2f, y + v - v / 6f, v / 16f, n);
    }

    protected void a(Canvas canvas, b calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        String text = String.valueOf(calendar.c());
        float baseline = this.x + y;
        float cx = x + w / 2f;
        if (isSelected) {
            canvas.drawText(text, cx, baseline, q);
        } else if (calendar.e()) {
            canvas.drawText(text, cx, baseline, r);
        } else if (!calendar.d()) {
            canvas.drawText(text, cx, baseline, i);
        } else {
            canvas.drawText(text, cx, baseline, hasScheme ? p : h);
        }
    }
}
