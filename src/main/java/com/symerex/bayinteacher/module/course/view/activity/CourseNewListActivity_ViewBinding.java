/*
 * Binds the activity's recyclerView field to the view with id recyclerView and clears it again on
 * unbind; ButterKnife.bind creates this binder.
 */
package com.symerex.bayinteacher.module.course.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class CourseNewListActivity_ViewBinding implements Unbinder {
  private CourseNewListActivity target;

  @UiThread
  public CourseNewListActivity_ViewBinding(CourseNewListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a RefreshRecyclerView,
    // so layout errors surface at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
