/*
 * Binds the name field and wires the close icon to onclicklistener through a debouncing listener.
 * It keeps that view so unbind can detach the listener after clearing the field. A second unbind
 * throws, because target is nulled by the first.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class startUserUpdateActivity_ViewBinding implements Unbinder {
  private startUserUpdateActivity target;

  private View viewLogClose;

  @UiThread
  public startUserUpdateActivity_ViewBinding(final startUserUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // This view is used only for the click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_log_close, "method 'onclicklistener'");
    viewLogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclicklistener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    startUserUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    // Detaching the listener lets the view no longer reach the activity through the captured
    // target.
    viewLogClose.setOnClickListener(null);
    viewLogClose = null;
  }
}
