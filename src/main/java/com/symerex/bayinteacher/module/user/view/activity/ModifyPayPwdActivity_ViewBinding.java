/*
 * Binds ModifyPayPwdActivity's password field, keypad and prompt text by id, and nulls them on
 * unbind. unbind also drops the held activity, so calling it twice throws.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.VerifyPwdCodeView;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;

public class ModifyPayPwdActivity_ViewBinding implements Unbinder {
  private ModifyPayPwdActivity target;

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target, View source) {
    this.target = target;

    // Each view is required with the stated type; the quoted field name labels the error when one
    // is missing.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", VerifyPwdCodeView.class);
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPayPwdActivity target = this.target;
    // The null check stops a second unbind from touching an activity whose fields are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.virtualKeyboardView = null;
    target.tvText = null;
  }
}
