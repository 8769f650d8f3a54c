/*
 * Connects RegisterActivity's annotated fields to views in the given source hierarchy and routes
 * clicks on six views to its onViewClicked. The constructor looks up each id and casts the view to
 * the field's type. Each clickable view is kept in a private field so unbind can detach its
 * listener. unbind may run only once: it clears the target reference, nulls the activity's view
 * fields and removes every listener, and a second call throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private RegisterActivity target;

  /**
   * Clickable views are held here rather than read back from the activity, because iv_close and
   * tv_protecl have no activity field.
   */
  private View viewSendCode;

  private View viewPwdSee1;

  private View viewPwdSee2;

  private View viewRegister;

  private View viewProtocol;

  private View viewClose;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView fail if the id is not in source; the description
    // string names the field or method in that failure.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    // DebouncingOnClickListener suppresses clicks that follow too quickly, so a double tap on send
    // code or register reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    target.etRegisterPwd1 = Utils.findRequiredViewAsType(source, R.id.et_register_pwd1, "field 'etRegisterPwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see1, "field 'ivPwdSee1' and method 'onViewClicked'");
    target.ivPwdSee1 = Utils.castView(view, R.id.iv_pwd_see1, "field 'ivPwdSee1'", ImageView.class);
    viewPwdSee1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRegisterPwd2 = Utils.findRequiredViewAsType(source, R.id.et_register_pwd2, "field 'etRegisterPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_see2, "field 'ivPwdSee2' and method 'onViewClicked'");
    target.ivPwdSee2 = Utils.castView(view, R.id.iv_pwd_see2, "field 'ivPwdSee2'", ImageView.class);
    viewPwdSee2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close and protocol views have no activity field, so only their listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protecl, "method 'onViewClicked'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy once it is unbound.
    target.etRegisterPhone = null;
    target.tvSendCode = null;
    target.etRegisterCode = null;
    target.etRegisterPwd1 = null;
    target.ivPwdSee1 = null;
    target.etRegisterPwd2 = null;
    target.ivPwdSee2 = null;
    target.tvRegister = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewPwdSee1.setOnClickListener(null);
    viewPwdSee1 = null;
    viewPwdSee2.setOnClickListener(null);
    viewPwdSee2 = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
  }
}
