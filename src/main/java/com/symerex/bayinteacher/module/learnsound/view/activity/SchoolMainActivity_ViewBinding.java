/*
 * Connects SchoolMainActivity's annotated fields to the views in its inflated layout and sends
 * clicks on the back and more icons to onViewClicked. The constructor finds each view by id and
 * fails if a required one is missing or has the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears the activity's view fields and those
 * listeners, and it may run only once.
 */
package com.symerex.bayinteacher.module.learnsound.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.viewpager.AutofitViewPager;

public class SchoolMainActivity_ViewBinding implements Unbinder {
  private SchoolMainActivity target;

  /**
   * Holds the iv_more view so unbind can remove its click listener.
   */
  private View view2131362126;

  /**
   * Holds the iv_back view for the same reason.
   */
  private View view2131362077;

  @UiThread
  public SchoolMainActivity_ViewBinding(final SchoolMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from source or the view is not of the requested class; the
    // quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131362126 = view;
    // After one click passes through, further clicks are ignored until the listener resets on the
    // main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
    target.tvLbs = Utils.findRequiredViewAsType(source, R.id.tv_lbs, "field 'tvLbs'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ivWord = Utils.findRequiredViewAsType(source, R.id.iv_word, "field 'ivWord'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutofitViewPager.class);
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
    // iv_back has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivMore = null;
    target.tvName = null;
    target.tvMi = null;
    target.tvLbs = null;
    target.tvTel = null;
    target.ivWord = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvMenu1 = null;
    target.tvMenu2 = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // their click handlers.
    view2131362126.setOnClickListener(null);
    view2131362126 = null;
    view2131362077.setOnClickListener(null);
    view2131362077 = null;
  }
}
