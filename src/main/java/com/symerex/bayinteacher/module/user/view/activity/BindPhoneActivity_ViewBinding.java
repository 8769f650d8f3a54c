/*
 * Connects BindPhoneActivity's three input fields, two eye icons and send button to its fields,
 * and sends taps on the send button, both eye icons and the login button to its onViewClicked.
 * Each clickable view is kept in its own field so unbind can remove its listener. The login button
 * is kept only for that reason, since the activity has no field for it. unbind clears everything
 * once and fails on a second call.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewSendCode;

  private View viewPwdSee;

  private View viewPwdSee2;

  private View viewLogin;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // For views that are both fields and click targets, the view is found once and then cast, so a
    // wrong class still fails with the field named in the error.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // Like the other three listeners, this one ignores a click that arrives too soon after a
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see, "field 'ivPwdSee' and method 'onViewClicked'");
    target.ivPwdSee = Utils.castView(view, R.id.iv_pwd_see, "field 'ivPwdSee'", ImageView.class);
    viewPwdSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see2, "field 'ivPwdSee2' and method 'onViewClicked'");
    target.ivPwdSee2 = Utils.castView(view, R.id.iv_pwd_see2, "field 'ivPwdSee2'", ImageView.class);
    viewPwdSee2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_login has no field in the activity, so this reference is the only one the binding keeps
    // to it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Nulling target just below makes a second unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPwd = null;
    target.ivPwdSee = null;
    target.etPwd2 = null;
    target.ivPwdSee2 = null;

    // Removing the four listeners drops their captured reference to the activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewPwdSee.setOnClickListener(null);
    viewPwdSee = null;
    viewPwdSee2.setOnClickListener(null);
    viewPwdSee2 = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
