/*
 * Binds the pager and indicator fields of BigImagesActivity to their views by ID, and clears them
 * again on unbind.
 */
package com.symerex.bayinteacher.main.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.viewpager.HackyViewPager;

public class BigImagesActivity_ViewBinding implements Unbinder {
  private BigImagesActivity target;

  @UiThread
  public BigImagesActivity_ViewBinding(BigImagesActivity target, View source) {
    this.target = target;

    // Both views are required, so lookup fails if an ID is missing or its view has a different
    // type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImagesActivity target = this.target;
    // target is set to null by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.indicator = null;
  }
}
