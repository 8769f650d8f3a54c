/*
 * Binds CouponDialog's views from an inflated layout and routes clicks on the close and obtain
 * views to its onClicks through debouncing listeners. The constructor runs once on the UI thread
 * after inflation. unbind reverses each step, and a second unbind throws.
 */
package com.symerex.bayinteacher.main.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View viewClose;

  private View viewObtain;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent from the layout,
    // so a renamed view fails at bind time rather than later.
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClicks'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_obtain, "method 'onClicks'");
    viewObtain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.ivCoupon = null;
    target.ivClose = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewObtain.setOnClickListener(null);
    viewObtain = null;
  }
}
