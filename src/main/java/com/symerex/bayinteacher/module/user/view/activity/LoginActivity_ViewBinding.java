/*
 * Connects LoginActivity's fields and click handling to the inflated views. The constructor finds
 * each required view in source by id and casts it into the activity field. For each clickable view
 * it keeps a reference and installs a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind reverses this work and must follow the constructor exactly once: it clears target, nulls
 * the activity's view fields and detaches every listener. A second call throws
 * IllegalStateException.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ZpPhoneEditText;

/**
 * Implements Unbinder so the owner can call unbind to drop all view references once the views are
 * no longer used.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the marker that the bindings are
   * still live.
   */
  private LoginActivity target;

  /**
   * These view fields exist only so that unbind can detach the click listeners. Views such as
   * iv_close have no field in the activity and are reachable only here.
   */
  private View viewPwdSee;

  private View viewSendCode;

  private View viewLogClose;

  private View viewLogin;

  private View viewForgetPwd;

  private View viewLoginType;

  private View viewLoginWeixin;

  private View viewClose;

  private View viewLoginQq;

  private View viewProtecl;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ZpPhoneEditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // The description string names the field and the handler method and is used only in the error
    // message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_pwd_see, "field 'ivPwdSee' and method 'onViewClicked'");
    target.ivPwdSee = Utils.castView(view, R.id.iv_pwd_see, "field 'ivPwdSee'", ImageView.class);
    viewPwdSee = view;
    // The debouncing listener drops a tap that follows another too quickly, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    viewLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only found and cast, with no listener and no stored
    // reference.
    target.llEtPwd = Utils.findRequiredViewAsType(source, R.id.ll_et_pwd, "field 'llEtPwd'", LinearLayout.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    target.tvStartPhone = Utils.findRequiredViewAsType(source, R.id.tv_start_phone, "field 'tvStartPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_log_close, "field 'ivLogClose' and method 'onViewClicked'");
    target.ivLogClose = Utils.castView(view, R.id.iv_log_close, "field 'ivLogClose'", ImageView.class);
    viewLogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStartPwd = Utils.findRequiredViewAsType(source, R.id.tv_start_pwd, "field 'tvStartPwd'", TextView.class);
    target.tvStartCode = Utils.findRequiredViewAsType(source, R.id.tv_start_code, "field 'tvStartCode'", TextView.class);
    target.llLoginCode = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'llLoginCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onViewClicked'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_close, ll_login_weixin, ll_login_qq and tv_protecl are bound for clicks only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_weixin, "method 'onViewClicked'");
    viewLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "method 'onViewClicked'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protecl, "method 'onViewClicked'");
    viewProtecl = view;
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
    // Copied to a local variable before the field is cleared, so the activity's fields can still
    // be nulled below.
    LoginActivity target = this.target;
    // Guards against a second unbind; target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds views from the discarded layout.
    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.ivPwdSee = null;
    target.tvLogin = null;
    target.tvLoginType = null;
    target.tvSendCode = null;
    target.llEtPwd = null;
    target.etLoginCode = null;
    target.tvStartPhone = null;
    target.ivLogClose = null;
    target.tvStartPwd = null;
    target.tvStartCode = null;
    target.llLoginCode = null;
    target.tv_forget_pwd = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back at
    // this binding and the activity.
    viewPwdSee.setOnClickListener(null);
    viewPwdSee = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginType.setOnClickListener(null);
    viewLoginType = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLogClose.setOnClickListener(null);
    viewLogClose = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLoginWeixin.setOnClickListener(null);
    viewLoginWeixin = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewProtecl.setOnClickListener(null);
    viewProtecl = null;
  }
}
