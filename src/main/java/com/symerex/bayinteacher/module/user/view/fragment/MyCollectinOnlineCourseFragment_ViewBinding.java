/*
 * Binds MyCollectinOnlineCourseFragment's recycler view and empty layout fields to the views with
 * those ids in the given tree. unbind nulls both fields again.
 */
package com.symerex.bayinteacher.module.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.SwipeRefreshRecyclerView;

public class MyCollectinOnlineCourseFragment_ViewBinding implements Unbinder {
  private MyCollectinOnlineCourseFragment target;

  @UiThread
  public MyCollectinOnlineCourseFragment_ViewBinding(MyCollectinOnlineCourseFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeRefreshRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectinOnlineCourseFragment target = this.target;
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.empty = null;
  }
}
