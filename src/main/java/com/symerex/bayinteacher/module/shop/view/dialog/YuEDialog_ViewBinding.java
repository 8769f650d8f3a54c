/*
 * Connects YuEDialog's annotated fields to views in the inflated layout and routes taps on the
 * close icon to onClicks through a debouncing listener; unbind reverses both steps. Each lookup is
 * a required one, so a layout missing any of the five ids fails when binding, not on first use.
 */
package com.symerex.bayinteacher.module.shop.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.InputView;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;

public class YuEDialog_ViewBinding implements Unbinder {
  private YuEDialog target;

  private View ivCloseView;

  @UiThread
  public YuEDialog_ViewBinding(YuEDialog target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The close icon is fetched as a plain View first so the same reference can be cast into the
    // field and also kept in ivCloseView for removing its listener later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClicks'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks();
      }
    });
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", InputView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuEDialog target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.ivClose = null;
    target.virtualKeyboardView = null;
    target.password = null;
    target.tvTitle = null;

    // The click listener is removed so the view no longer holds a reference back to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
