/*
 * Binds MyCollectinShopFragment's recycler view field to the view with that id in the given tree,
 * and clears it on unbind.
 */
package com.symerex.bayinteacher.module.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class MyCollectinShopFragment_ViewBinding implements Unbinder {
  private MyCollectinShopFragment target;

  @UiThread
  public MyCollectinShopFragment_ViewBinding(MyCollectinShopFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectinShopFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
