/*
 * Binds three text views of SettingActivity and attaches a debouncing click listener to each of
 * ten views, each of which calls onViewClicked, which switches on the view id. Five of these views
 * are kept in single fields and five in an array, so unbind can detach all ten listeners. Unbind
 * works once and then throws.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

/**
 * Binds the SettingActivity views and sends all nine clickable items to onViewClicked through
 * debouncing listeners.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View view2131362233;

  private View view2131362210;

  private View view2131362297;

  private View view2131362196;

  private View view2131362769;

  /**
   * The five rows bound in the loop below, in the same order as the rows array.
   */
  private final View[] viewRows;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The logout text is both a field and a click target, so it is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'tv_setting_logout' and method 'onViewClicked'");
    target.tv_setting_logout = Utils.castView(view, R.id.tv_setting_logout, "field 'tv_setting_logout'", TextView.class);
    view2131362769 = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the main thread has
    // handled the previous one, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    view2131362297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
    view2131362196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    view2131362233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view2131362210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loop does for five rows what the blocks above do one at a time; each id only has to be
    // found in the source view, and their order does not matter.
    int[] rows = {R.id.ll_pay_setting, R.id.ll_edit_phone, R.id.ll_feedback, R.id.ll_notification, R.id.ll_address};
    viewRows = new View[rows.length];
    for (int i = 0; i < rows.length; i++) {
      viewRows[i] = Utils.findRequiredView(source, rows[i], "method 'onViewClicked'");
      viewRows[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.tv_setting_logout = null;
    target.tvUpdate = null;

    view2131362769.setOnClickListener(null);
    view2131362769 = null;
    view2131362297.setOnClickListener(null);
    view2131362297 = null;
    view2131362196.setOnClickListener(null);
    view2131362196 = null;
    view2131362233.setOnClickListener(null);
    view2131362233 = null;
    view2131362210.setOnClickListener(null);
    view2131362210 = null;
    // Detaches the five row listeners so the rows no longer call into the released activity.
    for (View row : viewRows) row.setOnClickListener(null);
  }
}
