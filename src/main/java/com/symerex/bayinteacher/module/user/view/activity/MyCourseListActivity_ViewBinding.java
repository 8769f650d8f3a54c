/*
 * Binds MyCourseListActivity's recycler view from the inflated layout and clears it again on
 * unbind; one binding instance serves one activity.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class MyCourseListActivity_ViewBinding implements Unbinder {
  private MyCourseListActivity target;

  @UiThread
  public MyCourseListActivity_ViewBinding(MyCourseListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RefreshRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseListActivity target = this.target;
    // A second unbind fails at once, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
