/*
 * Wires a MiddleSchollListActivity to its layout. The constructor finds the iv_menu view and the
 * recyclerView under source and stores them in the activity's ivSearch and mRecyclerView fields.
 * It also routes iv_menu clicks to onViewClicked, and unbind undoes all of this once.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class MiddleSchollListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already released.
   */
  private MiddleSchollListActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View ivMenuView;

  @UiThread
  public MiddleSchollListActivity_ViewBinding(final MiddleSchollListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks iv_menu, so a missing
    // view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_menu, "field 'ivSearch'", AppCompatImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleSchollListActivity target = this.target;
    // A second unbind throws here instead of acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.mRecyclerView = null;

    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
