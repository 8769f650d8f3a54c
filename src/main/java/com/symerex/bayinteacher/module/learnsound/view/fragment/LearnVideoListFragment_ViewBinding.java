/*
 * Binds LearnVideoListFragment's single recyclerView field from the given root view by id, and
 * clears it again in unbind. The target reference is dropped on unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class LearnVideoListFragment_ViewBinding implements Unbinder {
  private LearnVideoListFragment target;

  @UiThread
  public LearnVideoListFragment_ViewBinding(LearnVideoListFragment target, View source) {
    this.target = target;

    // The view with this id must exist and be a RefreshRecyclerView, or the lookup fails naming
    // field 'recyclerView'.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
