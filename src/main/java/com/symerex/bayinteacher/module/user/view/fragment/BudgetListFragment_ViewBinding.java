/*
 * Connects BudgetListFragment's recyclerView field to the view with id recyclerView inside the
 * given root, and clears the field again on unbind.
 */
package com.symerex.bayinteacher.module.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class BudgetListFragment_ViewBinding implements Unbinder {
  private BudgetListFragment target;

  @UiThread
  public BudgetListFragment_ViewBinding(BudgetListFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or not a RefreshRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetListFragment target = this.target;
    // A second unbind fails, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
