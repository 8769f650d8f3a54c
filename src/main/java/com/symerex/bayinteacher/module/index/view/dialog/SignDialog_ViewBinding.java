/*
 * Connects a SignDialog to its layout. The constructor fills the calendar, close icon, arrow and
 * month-title fields, and sends arrow clicks to onViewClicked; unbind undoes this. The close icon
 * gets its listener inside SignDialog itself, so only the two arrow views are kept here for
 * listener removal.
 */
package com.symerex.bayinteacher.module.index.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.symerex.bayinteacher.R;

public class SignDialog_ViewBinding implements Unbinder {
  private SignDialog target;

  private View previousView;

  private View nextView;

  @UiThread
  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Each arrow is both a field and a click target, so one lookup feeds the typed cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    previousView = view;
    // Debounced, so rapid taps on an arrow do not skip several months at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDialog target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the calendar field reads null, which the sign-record reply handler checks before
    // it adds decorators.
    target.calendarView = null;
    target.iv_close = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.tvMonth = null;

    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
