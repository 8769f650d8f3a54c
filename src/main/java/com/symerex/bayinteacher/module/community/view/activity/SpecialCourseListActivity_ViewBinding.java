/*
 * Binds SpecialCourseListActivity's single RefreshRecyclerView into its mRecyclerView field and
 * clears it on unbind. No click listeners are attached, so no other view needs to be kept for
 * unbinding.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class SpecialCourseListActivity_ViewBinding implements Unbinder {
  private SpecialCourseListActivity target;

  @UiThread
  public SpecialCourseListActivity_ViewBinding(SpecialCourseListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCourseListActivity target = this.target;
    // Refuses a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
