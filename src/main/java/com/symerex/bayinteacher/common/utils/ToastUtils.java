package com.symerex.bayinteacher.common.utils;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.symerex.bayinteacher.App;

public final class ToastUtils {

  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private static int gravity = -1;
  private static int xOffset = -1;
  private static int yOffset = -1;
  /**
   * -0x1000001 marks "not set" for colours and -1 for the others, so these exact values cannot be
   * chosen.
   */
  private static int backgroundColor = -0x1000001;
  private static int backgroundResId = -1;
  private static int textColor = -0x1000001;

  // Cached Toast instance
  private static Toast toast;

  public static void show(@NonNull final CharSequence text) {
    showInternal(text, Toast.LENGTH_SHORT);
  }

  public static void cancel() {
    if (toast != null) {
      toast.cancel();
      toast = null;
    }
  }

  private static void showInternal(final CharSequence text, final int duration) {
    // Posted to the main looper, so show can be called from any thread.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // Cancel any toast that might have been shown/queued previously
        ToastUtils.cancel();

        // Create toast and apply any attributes that have been previously provided
        toast = Toast.makeText(App.getInstance(), text, duration);
        // From Android 11 a text toast has no view to style: show it as it is.
        if (toast.getView() == null) {
          toast.show();
          return;
        }

        // Depends on the toast view containing android.R.id.message.
        TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);

        //get the default toast text color
        int defaultColor = textView.getCurrentTextColor();

        // Resetting the appearance also resets the colour, which is why the default colour was
        // read first.
        TextViewCompat.setTextAppearance(
                textView, android.R.style.TextAppearance);

        //set the custom toast text color
        if (textColor != -0x1000001){
            textView.setTextColor(textColor);
        }else {
            textView.setTextColor(defaultColor);
        }

        // Apply gravity and offsets if any were provided
        if (gravity != -1 || xOffset != -1 || yOffset != -1) {
          toast.setGravity(gravity, xOffset, yOffset);
        }

        applyBackground(textView);

        toast.show();
      }
    });
  }

  /**
   * change a toast background color
   *
   * @param textView view to modify the background on
   */
  private static void applyBackground(final TextView textView) {
    final View toastView = toast.getView();
    // The background resource wins over the colour. The text view background is cleared so that
    // only one layer shows.
    if (backgroundResId != -1) {
      toastView.setBackgroundResource(backgroundResId);
      textView.setBackgroundColor(0x00000000);
    } else if (backgroundColor != -0x1000001) {
      final Drawable tvBackground = textView.getBackground();
      final Drawable toastViewBackground = toastView.getBackground();
      if (tvBackground != null && toastViewBackground != null) {
        // SRC_IN tints the existing background shape and keeps its outline.
        toastViewBackground.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
        textView.setBackgroundColor(0x00000000);
      } else if (toastViewBackground != null) {
        toastViewBackground.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
      } else if (tvBackground != null) {
        tvBackground.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
      } else {
          toastView.setBackgroundColor(backgroundColor);
      }
    }
  }

}
