/*
 * Draws an on/off switch as a rounded track and a round thumb, both placed from one fraction
 * between 0 and 1 that onDraw reads. Taps, setChecked and toggle all end in the two-argument
 * setChecked. That method ignores calls that don't change the state, then moves the thumb and
 * notifies the listener. moveThumb either jumps the fraction to its target or animates it over 200
 * ms from wherever it is now.
 */
package com.symerex.bayinteacher.common.views.switchButton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch: a rounded track with a round thumb that slides to the right when checked. A tap
 * toggles it and tells the listener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF51D367;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /**
     * Thumb position: 0 is fully left (off), 1 fully right (on), and values in between while an
     * animation runs.
     */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // The click handler only toggles, so every tap reaches the listener through setChecked.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * Sets the state, sliding the thumb when animate is true; the listener hears of a change.
     */
    public void setChecked(boolean checked, boolean animate) {
        // Setting the current state again returns early, with no animation, no redraw and no
        // listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The slide only runs while the view is attached to a window; before that the fraction
        // jumps straight to 0 or 1.
        moveThumb(animate && isAttachedToWindow());
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    private void moveThumb(boolean animate) {
        // Cancelling first lets a reversal start from where the last slide stopped, e.g. from
        // fraction 0.4 it animates 0.4 → 0.
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (!animate) {
            fraction = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50×30 dp; resolveSize lets an exact or smaller parent size override it.
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;
        rect.set(left, top, left + w, top + h);
        // The colour flips at the halfway point rather than fading.
        paint.setColor(fraction > 0.5f ? COLOR_ON : COLOR_OFF);
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb radius is 2 dp less than half the track height, leaving a rim of track around
        // it.
        float thumbRadius = radius - 2 * getResources().getDisplayMetrics().density;
        // The centre travels from left+radius to left+w−radius; e.g. w=150 and h=90 give radius 45
        // and a centre at left+45+60×fraction, so 45 when off and 105 when on.
        float cx = left + radius + (w - 2 * radius) * fraction;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
