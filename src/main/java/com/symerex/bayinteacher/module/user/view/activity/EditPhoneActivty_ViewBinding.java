/*
 * Connects EditPhoneActivty's views to its fields and routes taps on the send-code text, the
 * password-visibility icon and the submit view to its onViewClicked. It keeps the three clickable
 * views so unbind can remove their listeners.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ZpPhoneEditText;

/**
 * Holds the activity only until unbind; the null target afterwards marks the binding as cleared.
 */
public class EditPhoneActivty_ViewBinding implements Unbinder {
  private EditPhoneActivty target;

  private View tvSendCodeView;

  private View ivPwdSeeView;

  private View tvNewView;

  /**
   * Views are found in the order they appear. Each required lookup fails with its quoted
   * description if the layout lacks the id. Debouncing listeners drop rapid repeat taps before
   * calling onViewClicked.
   */
  @UiThread
  public EditPhoneActivty_ViewBinding(final EditPhoneActivty target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ZpPhoneEditText.class);
    // tv_send_code is bound twice over: stored as tvSendCode, which the countdown timer updates,
    // and given a click handler.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see, "field 'ivPwdSee' and method 'onViewClicked'");
    target.ivPwdSee = Utils.castView(view, R.id.iv_pwd_see, "field 'ivPwdSee'", ImageView.class);
    ivPwdSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_new only needs a click handler, so it is kept here and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_new, "method 'onViewClicked'");
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the five view fields and detaches all three listeners. A second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditPhoneActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPhone = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.ivPwdSee = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivPwdSeeView.setOnClickListener(null);
    ivPwdSeeView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
  }
}
