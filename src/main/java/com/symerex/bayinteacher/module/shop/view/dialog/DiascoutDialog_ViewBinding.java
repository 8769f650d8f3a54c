/*
 * Connects DiascoutDialog to its close button and list. The constructor, reached through
 * ButterKnife.bind, fills both fields and sends close clicks through a debouncing listener to
 * onViewClicked, and unbind clears them once.
 */
package com.symerex.bayinteacher.module.shop.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class DiascoutDialog_ViewBinding implements Unbinder {
  private DiascoutDialog target;

  private View tvCloseView;

  @UiThread
  public DiascoutDialog_ViewBinding(DiascoutDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    // Kept so unbind can detach the listener from this same view.
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiascoutDialog target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.listview = null;

    // Detaching the listener removes the view's reference to the dialog.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
