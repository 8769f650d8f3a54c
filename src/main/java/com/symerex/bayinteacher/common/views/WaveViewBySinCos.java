/*
 * Draws one full sine period across the view's width, centred at half height with an amplitude of
 * a quarter of the height, and fills the area below it with translucent white. While running, tick
 * advances the phase by 0.15 rad every 30 ms and redraws, so the wave drifts sideways. stopWave,
 * and detaching from the window, end the loop.
 */
package com.symerex.bayinteacher.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A moving sine wave filling the lower part of the view; startWave sets it running and stopWave
 * stops it.
 */
public class WaveViewBySinCos extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            phase += 0.15f;
            invalidate();
            postDelayed(this, 30);
        }
    };

    public WaveViewBySinCos(Context context) {
        this(context, null);
    }

    public WaveViewBySinCos(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x55FFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public void startWave() {
        // The running check keeps a second call from posting another tick, which would double the
        // speed.
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stopWave() {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float amplitude = h / 4f;
        float base = h / 2f;
        path.reset();
        path.moveTo(0, h);
        // The curve is sampled every 4 px and joined with straight lines. The path starts and ends
        // on the bottom edge so that close() seals the filled shape.
        for (int x = 0; x <= w; x += 4) {
            float y = (float) (base + amplitude * Math.sin(2 * Math.PI * x / w + phase));
            path.lineTo(x, y);
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
