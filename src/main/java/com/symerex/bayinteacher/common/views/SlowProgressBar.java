/*
 * Eases a ProgressBar on a 0-100 scale towards each value passed to setProgress. Any animation
 * still running is cancelled first, so only one drives the bar. onStart resets the bar to 0 and
 * shows it. A value of 100 or more animates faster and hides the bar on arrival. After destroy the
 * bar reference is null and every call does nothing.
 */
package com.symerex.bayinteacher.common.views;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Drives a page-load progress bar: it moves smoothly towards each reported value and hides
 * itself once the load reaches 100.
 */
public class SlowProgressBar {

    private ProgressBar progressBar;
    private ValueAnimator animator;

    public SlowProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        progressBar.setMax(100);
    }

    public void onStart() {
        if (progressBar == null) {
            return;
        }
        cancel();
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        cancel();
        progressBar.setVisibility(View.VISIBLE);
        final boolean done = progress >= 100;
        // Starts from the bar's current value. For example, 30 to 80 takes 400 ms, and a call with
        // 150 is clamped to 100 and takes 200 ms.
        animator = ValueAnimator.ofInt(progressBar.getProgress(), Math.min(progress, 100));
        animator.setDuration(done ? 200 : 400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (progressBar == null) {
                    return;
                }
                int value = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(value);
                if (done && value >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void destroy() {
        cancel();
        progressBar = null;
    }
}
