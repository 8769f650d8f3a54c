/*
 * Binds MineNewsActivity's tab layout and pager fields by id and clears them on unbind; a second
 * unbind throws because the held activity is already gone.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class MineNewsActivity_ViewBinding implements Unbinder {
  private MineNewsActivity target;

  @UiThread
  public MineNewsActivity_ViewBinding(MineNewsActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or the wrong type makes binding fail.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
