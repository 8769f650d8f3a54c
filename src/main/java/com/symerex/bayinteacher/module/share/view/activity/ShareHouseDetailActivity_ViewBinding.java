/*
 * Builds the views of ShareHouseDetailActivity from its layout and routes seven clickable views to
 * the activity's single onViewClicked method. The constructor looks up each view by ID and writes
 * it into the activity's fields. For each clickable view it keeps a reference here, so that unbind
 * can later remove the listener from that exact view. After unbind the activity's fields are null
 * again, and this binding cannot be used a second time.
 */
package com.symerex.bayinteacher.module.share.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;

public class ShareHouseDetailActivity_ViewBinding implements Unbinder {
  private ShareHouseDetailActivity target;

  /**
   * Each view* field holds a view that received a click listener. Views bound only as fields
   * (banner, tabLayout and others) need no slot here, because nothing has to be detached from
   * them.
   */
  private View viewTvAddress;

  private View viewTvMi;

  private View viewTvBuy;

  private View viewFlBack;

  private View viewIvMenu;

  private View viewIvPhone;

  private View viewLlCollection;

  @UiThread
  public ShareHouseDetailActivity_ViewBinding(ShareHouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the ID is missing from the layout or
    // the view has a different type. The layout and the activity's field types must therefore
    // change together.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_address is both a field and a click target, so it is found once as a plain View. That
    // same view is then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mi, "field 'tvMi' and method 'onViewClicked'");
    target.tvMi = Utils.castView(view, R.id.tv_mi, "field 'tvMi'", TextView.class);
    viewTvMi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_favorites = Utils.findRequiredViewAsType(source, R.id.iv_favorites, "field 'iv_favorites'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back, menu, phone and collection views are click targets only, with no activity field.
    // All seven listeners call the same onViewClicked, which receives the clicked view and must
    // tell them apart by it.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'");
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    viewLlCollection = view;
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
    // The target is copied to a local and the field is nulled before any clearing. A second unbind
    // call then fails the check and throws, instead of touching views that were already released.
    ShareHouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.banner = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvMi = null;
    target.tvBuy = null;
    target.iv_favorites = null;
    target.tv_collect = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed through the saved views, not through target fields. The target's
    // fields were just nulled, and four of these views never had a field at all.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvMi.setOnClickListener(null);
    viewTvMi = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
  }
}
