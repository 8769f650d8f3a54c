/*
 * Finds the tab layout, view pager, content container and refreshable list in
 * OrderMusicalActivity's layout, casts each to its field type and assigns it to the activity;
 * unbind nulls them again. No listeners are registered here, so unbind only has fields to clear.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class OrderMusicalActivity_ViewBinding implements Unbinder {
  private OrderMusicalActivity target;

  @UiThread
  public OrderMusicalActivity_ViewBinding(OrderMusicalActivity target, View source) {
    this.target = target;

    // Every id is required. If the layout lacks one, binding throws an exception naming the field
    // instead of leaving it null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMusicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llContent = null;
    target.recyclerView = null;
  }
}
