/*
 * Connects WalletActivity's five view fields to the layout and gives the recharge and withdrawal
 * buttons debouncing click listeners that call onClicks. For those two buttons, a single lookup
 * both fills the field and receives the listener. unbind clears the fields and listeners, and
 * throws if called a second time.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View viewRecharge;

  private View viewWithdrawal;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // The view must exist in the layout, and castView checks that it is a TextView before it is
    // stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClicks'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onClicks'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Display-only views: each needs only a typed lookup and gets no listener.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.tvRecharge = null;
    target.tvWithdrawal = null;
    target.tvPrice = null;
    target.llContent = null;
    target.tvInfo = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
  }
}
