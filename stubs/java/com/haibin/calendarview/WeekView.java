/*
 * Stand-in for com.haibin.calendarview (not served): draws the week of the selected day as one
 * row of 7 days, with the hooks the app's SolarWeekView overrides: onDrawSelected(canvas, day, x,
 * hasScheme) for the selected day, onDrawScheme(canvas, day, x) for a day with schemes and
 * onDrawText(canvas, day, x, hasScheme, isSelected) for the number.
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
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        onPreviewHook();
        int first = weekStart();
        for (int index = 0; index < 7 && first + index < items.size(); index++) {
            Calendar day = items.get(first + index);
            int left = index * mItemWidth;
            boolean isSelected = day.equals(selected);
            boolean hasScheme = day.hasScheme();
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, left, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, left);
            }
            onDrawText(canvas, day, left, hasScheme, isSelected);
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
        if (mItemWidth == 0) {
            return -1;
        }
        return weekStart() + Math.min(6, (int) (px / mItemWidth));
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mItemHeight / 6f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        String text = String.valueOf(calendar.getDay());
        float cx = x + mItemWidth / 2f;
        if (isSelected) {
            canvas.drawText(text, cx, mTextBaseLine, mSelectTextPaint);
        } else if (calendar.isCurrentDay()) {
            canvas.drawText(text, cx, mTextBaseLine, mCurDayTextPaint);
        } else {
            canvas.drawText(text, cx, mTextBaseLine, calendar.isCurrentMonth() ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint);
        }
    }
}
