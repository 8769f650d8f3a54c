/*
 * Stand-in for com.haibin.calendarview (not served): what MonthView and WeekView share: the paints
 * for the text of this/other month, the scheme, the selected background, the scheme text, the
 * selected text and today's text; the cell width/height and the text baseline in a cell. A tap on
 * a day is handed to the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mSchemePaint = fillPaint(0xFFFF9800);
    protected Paint mSelectedPaint = fillPaint(0xFF42B4FF);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mCurDayTextPaint = textPaint(0xFFFF5A5F);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    List<Calendar> items = new ArrayList<>();
    Calendar selected;
    CalendarView host;

    public BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            paint.setTextSize(textSize);
        }
        mItemHeight = (int) (56 * context.getResources().getDisplayMetrics().density + 0.5f);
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
    protected void onPreviewHook() {
    }

    /**
     * Cell width from the view width, baseline centred in a cell.
     */
    void measureCells() {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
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
