/*
 * Looks up BudgetListActivity's tab strip, pager and content layout by id and stores them in its
 * fields, failing if any is missing or of another type. It sets no click listeners. unbind nulls
 * the three fields and throws if called a second time.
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

public class BudgetListActivity_ViewBinding implements Unbinder {
  private BudgetListActivity target;

  @UiThread
  public BudgetListActivity_ViewBinding(BudgetListActivity target, View source) {
    this.target = target;

    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetListActivity target = this.target;
    // target also serves as the bound flag: once it is nulled, a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
    target.viewPager = null;
    target.llContent = null;
  }
}
