/*
 * Binds the withdrawal screen's five views by id into the activity's fields and routes clicks on
 * the all-amount text to onClicks through a debouncing listener; unbind reverses all of it. A
 * required view missing from the layout makes the find calls throw, naming the field in the
 * message.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View viewPriceAll;

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_price_all, "field 'tvPriceAll' and method 'onClicks'");
    target.tvPriceAll = Utils.castView(view, R.id.tv_price_all, "field 'tvPriceAll'", TextView.class);
    // Kept so unbind can detach the click listener after the target reference has been cleared.
    viewPriceAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.tvPriceAll = null;
    target.tvMaxPrice = null;
    target.etCode = null;
    target.etName = null;

    viewPriceAll.setOnClickListener(null);
    viewPriceAll = null;
  }
}
