/*
 * Stand-in for com.haibin.calendarview (not served): draws a month as 6 rows of 7 days. For each
 * day it calls the hooks the app's SolarMonthView overrides: onDrawSelected(canvas, day, x, y,
 * hasScheme) for the selected day (true = draw its scheme too), onDrawScheme(canvas, day, x, y) for
 * a day with schemes, and onDrawText(canvas, day, x, y, hasScheme, isSelected) for the number.
 * Used as it is, it draws a filled circle for the selected day and a dot for marked days.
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
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        onPreviewHook();
        for (int index = 0; index < items.size(); index++) {
            Calendar day = items.get(index);
            int left = (index % 7) * mItemWidth;
            int top = (index / 7) * mItemHeight;
            boolean isSelected = day.equals(selected);
            boolean hasScheme = day.hasScheme();
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, left, top, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, left, top);
            }
            onDrawText(canvas, day, left, top, hasScheme, isSelected);
        }
    }

    @Override
    int indexAt(float px, float py) {
        if (mItemWidth == 0 || mItemHeight == 0) {
            return -1;
        }
        return (int) (py / mItemHeight) * 7 + Math.min(6, (int) (px / mItemWidth));
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 6f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        String text = String.valueOf(calendar.getDay());
        float baseline = mTextBaseLine + y;
        float cx = x + mItemWidth / 2f;
        if (isSelected) {
            canvas.drawText(text, cx, baseline, mSelectTextPaint);
        } else if (calendar.isCurrentDay()) {
            canvas.drawText(text, cx, baseline, mCurDayTextPaint);
        } else if (!calendar.isCurrentMonth()) {
            canvas.drawText(text, cx, baseline, mOtherMonthTextPaint);
        } else {
            canvas.drawText(text, cx, baseline, hasScheme ? mSchemeTextPaint : mCurMonthTextPaint);
        }
    }
}
