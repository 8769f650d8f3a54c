/*
 * Stand-in for com.haibin.calendarview (not served): what MonthView and WeekView share, under the
 * shrunk field names the app's views use: h/i = text of this/other month, n = scheme, o = selected
 * background, p = scheme text, q = selected text, r = today's text; w/v = cell width/height,
 * x = text baseline in a cell. A tap on a day is handed to the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint h = textPaint(0xFF333333);
    protected Paint i = textPaint(0xFFCCCCCC);
    protected Paint n = fillPaint(0xFFFF9800);
    protected Paint o = fillPaint(0xFF42B4FF);
    protected Paint p = textPaint(0xFF333333);
    protected Paint q = textPaint(0xFFFFFFFF);
    protected Paint r = textPaint(0xFFFF5A5F);
    protected int w;
    protected int v;
    protected float x;

    List<b> items = new ArrayList<>();
    Calendar selected;
    CalendarView host;

    public BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{h, i, p, q, r}) {
            paint.setTextSize(textSize);
        }
        v = (int) (56 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * Called before the days are drawn, once the cell size is known.
     */
    protected void d() {
    }

    /**
     * Cell width from the view width, baseline centred in a cell.
     */
    void measureCells() {
        w = getWidth() / 7;
        Paint.FontMetrics metrics = h.getFontMetrics();
        x = v / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    abstract int indexAt(float px, float py);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = indexAt(event.getX(), event.getY());
            if (index >= 0 && index < items.size() && host != null) {
                host.onDayClicked(items.get(index));
            }
        }
        return true;
    }
}
