/*
 * Looks up FootPrintActivity's RecyclerView and header layout by id and stores them in its fields.
 * Neither gets a click listener, so unbind only has to null the two fields. The lookup throws if
 * either id is missing, and a second unbind throws because target is already null.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class FootPrintActivity_ViewBinding implements Unbinder {
  private FootPrintActivity target;

  @UiThread
  public FootPrintActivity_ViewBinding(FootPrintActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llHeader = null;
  }
}
