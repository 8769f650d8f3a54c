/*
 * Binds ScreenCommodityDialog's list field and gives each of the cancel, confirm and clear views
 * its own debounced click listener. Each listener forwards the tapped view to onViewClicked, which
 * tells them apart by id. The three views are kept so unbind can detach their listeners.
 */
package com.symerex.bayinteacher.module.musical.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ScreenCommodityDialog_ViewBinding implements Unbinder {
  private ScreenCommodityDialog target;

  private View cancelView;

  private View confirmView;

  private View clearView;

  @UiThread
  public ScreenCommodityDialog_ViewBinding(final ScreenCommodityDialog target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing or wrongly typed view stops binding with an error
    // naming the field or method.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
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
    ScreenCommodityDialog target = this.target;
    // target is nulled first, so a second call fails here before it touches views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Listeners are removed so the views no longer reach the dialog after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
