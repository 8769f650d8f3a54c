/*
 * Connects RetrievePwdActivity's layout views to its fields and sends taps on the send-code,
 * clear, submit and close views to onViewClicked through debouncing listeners. unbind undoes all
 * of this and may run only once. The view references kept here exist only so their listeners can
 * be removed at that point.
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

public class RetrievePwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private RetrievePwdActivity target;

  private View viewSendCode;

  private View viewLogClose;

  private View viewLogin;

  private View viewClose;

  @UiThread
  public RetrievePwdActivity_ViewBinding(final RetrievePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // the wrong type, so the layout and the fields must stay in step.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ZpPhoneEditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The send-code view is both a field and a click target, so it is found once, cast for the
    // field, and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_log_close, "field 'ivLogClose' and method 'onViewClicked'");
    target.ivLogClose = Utils.castView(view, R.id.iv_log_close, "field 'ivLogClose'", ImageView.class);
    viewLogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close view has a click handler but no field in the activity, so only the raw view is
    // held.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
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
    RetrievePwdActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tv_type = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.ivLogClose = null;
    target.tv_login = null;

    // Removing each listener stops later taps from reaching onViewClicked after unbinding.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewLogClose.setOnClickListener(null);
    viewLogClose = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
