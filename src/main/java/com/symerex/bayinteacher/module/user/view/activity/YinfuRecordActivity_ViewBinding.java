/*
 * Binds the record list view into the activity's recyclerView field on construction and clears it
 * on unbind. A second unbind throws, because target is nulled by the first.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class YinfuRecordActivity_ViewBinding implements Unbinder {
  private YinfuRecordActivity target;

  @UiThread
  public YinfuRecordActivity_ViewBinding(YinfuRecordActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view is not a RefreshRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YinfuRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
