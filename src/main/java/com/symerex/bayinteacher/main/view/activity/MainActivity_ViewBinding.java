/*
 * Connects MainActivity's pager and bottom bar fields to the views with ids vp_content and bbl,
 * and clears them again on unbind.
 */
package com.symerex.bayinteacher.main.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.bottom.BottomBarLayout;
import com.symerex.bayinteacher.common.views.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name appears in
    // the error if it does not.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'mBottomBarLayout'", BottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mBottomBarLayout = null;
  }
}
