/*
 * Connects the views in the address-editing layout to EditAddressActivity's fields and routes taps
 * on tv_del and ll_city to its onViewClicked. It holds the views it attached listeners to, so
 * unbind can detach them later.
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
import com.symerex.bayinteacher.common.views.switchButton.SwitchButton;

/**
 * Each field lookup fails with the quoted description if its id is missing from the layout.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View tvDelView;

  private View llCityView;

  /**
   * tv_del is both stored on the activity and given a click handler. ll_city gets only a handler,
   * so it is kept here and not on the activity. The debouncing listeners ignore rapid repeat taps
   * before passing them on.
   */
  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.sbDefault = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sbDefault'", SwitchButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can run only once: a second call finds target null and throws. It clears the activity's view
   * fields and removes both click listeners so the views no longer reach back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbDefault = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCity = null;
    target.etAddress = null;
    target.tv_del = null;

    tvDelView.setOnClickListener(null);
    tvDelView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
  }
}
