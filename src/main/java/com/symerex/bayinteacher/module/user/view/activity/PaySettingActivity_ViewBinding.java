/*
 * Binds three fields of PaySettingActivity and wires three row views to its onViewClicked handler,
 * which switches on the clicked view's id. The clickable rows are held only in this binder, not on
 * the activity, so unbind can remove their listeners. unbind also nulls the activity fields and
 * may run only once.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class PaySettingActivity_ViewBinding implements Unbinder {
  private PaySettingActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for these rows.
   */
  private View viewLlWx;

  private View viewLlAli;

  private View viewLlPwd;

  @UiThread
  public PaySettingActivity_ViewBinding(final PaySettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.tvQb = Utils.findRequiredViewAsType(source, R.id.tv_qb, "field 'tvQb'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The description names only the method because no activity field receives this view. A
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewLlWx = view;
    // Debouncing ignores repeat clicks until the main thread re-enables it, so a quick double tap
    // on the password row launches one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onViewClicked'");
    viewLlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd, "method 'onViewClicked'");
    viewLlPwd = view;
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
    PaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwd = null;
    target.tvQb = null;
    target.llContent = null;

    // The listeners capture target, so they are detached to stop the rows holding the activity
    // after unbind.
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlAli.setOnClickListener(null);
    viewLlAli = null;
    viewLlPwd.setOnClickListener(null);
    viewLlPwd = null;
  }
}
