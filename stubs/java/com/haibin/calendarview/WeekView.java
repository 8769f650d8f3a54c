/*
 * Stand-in for com.haibin.calendarview (not served): draws the week of the selected day as one
 * row of 7 days, with the shrunk hooks the app's SolarWeekView overrides: a(canvas, day, x,
 * hasScheme) for the selected day, a(canvas, day, x) for a day with schemes and a(canvas, day, x,
 * hasScheme, isSelected) for the number.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        d();
        int first = weekStart();
        for (int index = 0; index < 7 && first + index < items.size(); index++) {
            b day = items.get(first + index);
            int left = index * w;
            boolean isSelected = day.equals(selected);
            boolean hasScheme = day.hasScheme();
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = a(canvas, day, left, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                a(canvas, day, left);
            }
            a(canvas, day, left, hasScheme, isSelected);
        }
    }

    /**
     * Index in items of the first day of the row that holds the selected day.
     */
    private int weekStart() {
        int index = items.indexOf(selected);
        return index < 0 ? 0 : index / 7 * 7;
    }

    @Override
    int indexAt(float px, float py) {
        if (w == 0) {
            return -1;
        }
        return weekStart() + Math.min(6, (int) (px / w));
    }

    protected boolean a(Canvas canvas, b calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + w / 2f, v / 2f, Math.min(w, v) / 2f - 4, o);
        return true;
    }

    protected void a(Canvas canvas, b calendar, int x) {
        canvas.drawCircle(x + w / 2f, v - v / 6f, v / 16f, n);
    }

    protected void a(Canvas canvas, b calendar, int x, boolean hasScheme, boolean isSelected) {
        String text = String.valueOf(calendar.c());
        float cx = x + w / 2f;
        if (isSelected) {
            canvas.drawText(text, cx, this.x, q);
        } else if (calendar.e()) {
            canvas.drawText(text, cx, this.x, r);
        } else {
            canvas.drawText(text, cx, this.x, calendar.d() ? (hasScheme ? p : h) : i);
        }
    }
}
