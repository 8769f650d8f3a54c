package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import java.util.List;

public class SolarMonthView extends MonthView {

    private int radius;
    private int dotRadius;
    private Paint dotPaint = new Paint();

    public SolarMonthView(Context context) {
        super(context);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);


        n.setStyle(Paint.Style.STROKE);
        n.setStrokeWidth(dpToPx(context, 1.2f));
        n.setColor(Color.WHITE);

        dotRadius = dpToPx(context, 3.6f);

        dotPaint.setColor(Color.RED);

        setLayerType(View.LAYER_TYPE_SOFTWARE, dotPaint);
        dotPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));


        setLayerType(View.LAYER_TYPE_SOFTWARE, n);
        n.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));

    }


    @Override
    protected void d() {
        radius = Math.min(w, v) / 5 * 2;
    }

    @Override
    protected boolean a(Canvas canvas, com.haibin.calendarview.b calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + w / 2, y + v / 2, radius, o);
        return false;
    }

    @Override
    protected void a(Canvas canvas, com.haibin.calendarview.b calendar, int x, int y) {
        final int cx = x + w / 2;
        final int cy = y + v / 2;
        canvas.drawCircle(cx, cy, radius, n);

        List<com.haibin.calendarview.b.a> list = calendar.i();


        dotPaint.setColor(list.get(0).a());

        int ax = (int) (cx + radius * Math.cos(-10 * Math.PI / 180));
        int ay = (int) (cy + radius * Math.sin(-10 * Math.PI / 180));
        canvas.drawCircle(ax, ay, dotRadius, dotPaint);

        dotPaint.setColor(list.get(1).a());
        int bx = (int) (cx + radius * Math.cos(-140 * Math.PI / 180));
        int by = (int) (cy + radius * Math.sin(-140 * Math.PI / 180));
        canvas.drawCircle(bx, by, dotRadius, dotPaint);

        dotPaint.setColor(list.get(2).a());
        int cax = (int) (cx + radius * Math.cos(100 * Math.PI / 180));
        int cay = (int) (cy + radius * Math.sin(100 * Math.PI / 180));
        canvas.drawCircle(cax, cay, dotRadius, dotPaint);




    }

    @Override
    protected void a(Canvas canvas, com.haibin.calendarview.b calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = this.x + y;
        int cx = x + w / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY, q);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() ? r : calendar.d() ? p : this.i);

        } else {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() ? r: calendar.d() ? h : this.i);
        }
    }


    /**
     * dp转px
     *
     * @return int
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
