/*
 * Week-row counterpart of the month cell drawing, for the calendarview library's WeekView, with
 * the same ring, dots and paint setup. The row has a single line of cells, so centres and text
 * baselines use only the x offset, with y fixed at half the item height.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.List;

/**
 * 自定义周视图
 */
public class SolarWeekView extends WeekView {

    private int radius;
    private int dotRadius;
    private Paint dotPaint = new Paint();

    public SolarWeekView(Context context) {
        super(context);


        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);


        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dpToPx(context, 1.2f));
        mSchemePaint.setColor(Color.WHITE);


        dotRadius = dpToPx(context, 3.6f);

        dotPaint.setColor(Color.RED);

        // A software layer is used because BlurMaskFilter is not applied under hardware
        // acceleration; the blur gives the dots and the ring a glow.
        setLayerType(View.LAYER_TYPE_SOFTWARE, dotPaint);
        dotPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));

    }


    @Override
    protected void onPreviewHook() {
        // Two fifths of the smaller cell side, rounded down at the division: a 90 x 90 cell gives
        // 18 * 2 = 36 px.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // No y offset is passed for a week row, so the circle is centred vertically at half the
        // item height.
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, radius, mSchemePaint);

        // Schemes 0, 1 and 2 are read unconditionally, so a scheme day needs at least three of
        // them.
        List<Calendar.Scheme> list = calendar.getSchemes();


        dotPaint.setColor(list.get(0).getShcemeColor());

        // The dots sit on the ring at -10, -140 and 100 degrees. With canvas Y pointing down,
        // these are right and slightly up, upper left, and near the bottom.
        int ax = (int) (cx + radius * Math.cos(-10 * Math.PI / 180));
        int ay = (int) (cy + radius * Math.sin(-10 * Math.PI / 180));
        canvas.drawCircle(ax, ay, dotRadius, dotPaint);

        dotPaint.setColor(list.get(1).getShcemeColor());
        int bx = (int) (cx + radius * Math.cos(-140 * Math.PI / 180));
        int by = (int) (cy + radius * Math.sin(-140 * Math.PI / 180));
        canvas.drawCircle(bx, by, dotRadius, dotPaint);


        dotPaint.setColor(list.get(2).getShcemeColor());
        int cax = (int) (cx + radius * Math.cos(100 * Math.PI / 180));
        int cay = (int) (cy + radius * Math.sin(100 * Math.PI / 180));
        canvas.drawCircle(cax, cay, dotRadius, dotPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // Unlike the month view there is no other-month paint: the choice is only the current
            // day against the scheme or current-month text.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }

    /**
     * dp转px
     *
     * @return int
     */
    private static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel for positive values: 1.2 dp at density 3 gives 3.6 + 0.5 =
        // 4.1, so the ring stroke is 4 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
