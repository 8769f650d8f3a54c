/*
 * Stand-in for me.zhouzhuo.zzhorizontalprogressbar (not served): a rounded bar filled from the
 * left by progress / max.
 */
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int max = 100;
    private int progress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colours are fixed here and the AttributeSet is ignored. The library reads the bar's
        // colours and look from its XML attributes.
        trackPaint.setColor(0xFFE5E5E5);
        progressPaint.setColor(0xFF42B4FF);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2;
        bar.set(left, top, right, bottom);
        canvas.drawRoundRect(bar, radius, radius, trackPaint);
        float part = max <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / (float) max));
        if (part > 0) {
            bar.set(left, top, left + (right - left) * part, bottom);
            canvas.drawRoundRect(bar, radius, radius, progressPaint);
        }
    }
}
