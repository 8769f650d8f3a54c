/*
 * Connects MiddleSchoolDetailActivity's view fields to views in the given source layout. It sends
 * clicks on tv_menu, tv_mi, iv_back, rl_address and iv_phone to the activity's single
 * onViewClicked handler, which tells them apart by view id. Each clickable view is kept in its own
 * field. unbind then clears the activity's view fields and removes every listener.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;

public class MiddleSchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to refuse a second call.
   */
  private MiddleSchoolDetailActivity target;

  /**
   * These five fields hold the views that got click listeners; plain lookups are only nulled on
   * the target during unbind.
   */
  private View tvMenuView;

  private View ivBackView;

  private View tvMiView;

  private View rlAddressView;

  private View ivPhoneView;

  @UiThread
  public MiddleSchoolDetailActivity_ViewBinding(final MiddleSchoolDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_menu is both a bound field and a click source, so it is looked up once, cast to TextView,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onViewClicked'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    tvMenuView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mi, "field 'tvMi' and method 'onViewClicked'");
    target.tvMi = Utils.castView(view, R.id.tv_mi, "field 'tvMi'", TextView.class);
    tvMiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchoolContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'tvSchoolContent'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // iv_back, rl_address and iv_phone have no field in the activity, so only a listener is set
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'");
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleSchoolDetailActivity target = this.target;
    // Unbinding twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_menu = null;
    target.ll_content = null;
    target.scrollView = null;
    target.banner = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvMi = null;
    target.tvSchoolContent = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners held.
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    tvMiView.setOnClickListener(null);
    tvMiView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
  }
}
