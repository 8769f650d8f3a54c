/*
 * Finds the password input, virtual keyboard and prompt text in a SetModifyPay1Activity layout and
 * stores them in the activity's fields, and unbind clears those fields again, once only.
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

public class SetModifyPay1Activity_ViewBinding implements Unbinder {
  private SetModifyPay1Activity target;

  @UiThread
  public SetModifyPay1Activity_ViewBinding(SetModifyPay1Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name is put into that error message.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", VerifyPwdCodeView.class);
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetModifyPay1Activity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this binding single-use.
    this.target = null;

    target.password = null;
    target.virtualKeyboardView = null;
    target.tvText = null;
  }
}
