/*
 * Stand-in for com.willy.ratingbar (not served): a row of 5 stars showing the rating, whole stars
 * filled. Once a listener is set (a bar that only shows a rating has none), a tap or drag sets the
 * rating to the star under the finger (at least 1) and tells the listener.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars drawn as paths and filled up to the rounded rating; a touch sets a whole-star rating.
 * Unlike the library, the star count, step and colours are fixed, layout attributes are ignored
 * and no star is ever partly filled.
 */
public class BaseRatingBar extends View {

    private static final int NUM_STARS = 5;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(0xFFFFB400);
        emptyPaint.setColor(0xFFDDDDDD);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side * NUM_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(side + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are refused while no listener is set, whereas the library takes them whenever
        // the bar is clickable, with or without a listener.
        if (!isEnabled() || listener == null) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
            int touched = cell <= 0 ? 1 : (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
            float newRating = Math.max(1, Math.min(NUM_STARS, touched));
            if (newRating != rating) {
                setRating(newRating);
                if (listener != null) {
                    listener.onRatingChange(this, newRating);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(cell, height) / 2 * 0.9f;
        float cy = getPaddingTop() + height / 2;
        for (int k = 0; k < NUM_STARS; k++) {
            float cx = getPaddingLeft() + cell * k + cell / 2;
            star.reset();
            for (int point = 0; point < 10; point++) {
                double angle = Math.PI / 5 * point - Math.PI / 2;
                float r = point % 2 == 0 ? radius : radius * 0.4f;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy + (float) (r * Math.sin(angle));
                if (point == 0) {
                    star.moveTo(px, py);
                } else {
                    star.lineTo(px, py);
                }
            }
            star.close();
            canvas.drawPath(star, k < Math.round(rating) ? filledPaint : emptyPaint);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }
}
