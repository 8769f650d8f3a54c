/*
 * Binds a DatePriceDialog to its layout. Both date text views and both price fields are looked up
 * and stored on the dialog. The two date views, plus the reset and OK views, get debounced click
 * listeners that all call the dialog's onViewClicked with the clicked view, and that method
 * switches on the view's id. unbind, which may run only once, clears the dialog's fields and
 * detaches all four listeners.
 */
package com.symerex.bayinteacher.module.share.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class DatePriceDialog_ViewBinding implements Unbinder {
  private DatePriceDialog target;

  /**
   * These four references let unbind detach the listeners. The reset and OK views have no field on
   * the dialog, so they are held only here.
   */
  private View date1View;

  private View date2View;

  private View resetView;

  private View okView;

  @UiThread
  public DatePriceDialog_ViewBinding(DatePriceDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_date1, "field 'tvDate1' and method 'onViewClicked'");
    target.tvDate1 = Utils.castView(view, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    date1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date2, "field 'tvDate2' and method 'onViewClicked'");
    target.tvDate2 = Utils.castView(view, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    date2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etLow = Utils.findRequiredViewAsType(source, R.id.et_low, "field 'etLow'", EditText.class);
    target.etHigh = Utils.findRequiredViewAsType(source, R.id.et_high, "field 'etHigh'", EditText.class);
    // Reset and OK are looked up only for their clicks, so no cast to a widget type is done.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = view;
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
    DatePriceDialog target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate1 = null;
    target.tvDate2 = null;
    target.etLow = null;
    target.etHigh = null;

    // Removing the listeners means the views no longer keep the dialog reachable through the
    // anonymous listener objects.
    date1View.setOnClickListener(null);
    date1View = null;
    date2View.setOnClickListener(null);
    date2View = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
