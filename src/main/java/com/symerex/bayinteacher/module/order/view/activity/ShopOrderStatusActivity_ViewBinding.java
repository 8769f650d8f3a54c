/*
 * Connects ShopOrderStatusActivity's view fields to views in a layout and routes taps on five of
 * them to its onViewClicked. The constructor looks up each id under the source view, checks its
 * class and stores it on the target; unbind later clears every field and listener. The instance
 * keeps the target and the five clicked views between those two calls so their listeners can be
 * removed, and unbind may run only once.
 */
package com.symerex.bayinteacher.module.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ShopOrderStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private ShopOrderStatusActivity target;

  /**
   * These five views are held only so unbind can take their click listeners off again.
   */
  private View viewNoPayNotify;
  private View viewKuaidi;
  private View viewOrderCancle;
  private View viewOrderCommit;
  private View viewGoods;

  @UiThread
  public ShopOrderStatusActivity_ViewBinding(final ShopOrderStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // class, and the quoted description names the field in that error.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // Clickable views are found and cast in two steps so the same View can also get a listener;
    // the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_no_pay_notify, "field 'll_no_pay_notify' and method 'onViewClicked'");
    target.ll_no_pay_notify = Utils.castView(view, R.id.ll_no_pay_notify, "field 'll_no_pay_notify'", LinearLayout.class);
    viewNoPayNotify = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once and cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kuaidi, "field 'll_kuaidi' and method 'onViewClicked'");
    target.ll_kuaidi = Utils.castView(view, R.id.ll_kuaidi, "field 'll_kuaidi'", LinearLayout.class);
    viewKuaidi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_kuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tv_kuaidi'", TextView.class);
    target.tv_seller_name = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tv_seller_name'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvActuPrice = Utils.findRequiredViewAsType(source, R.id.tv_actu_price, "field 'tvActuPrice'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_cancle, "field 'tv_order_cancle' and method 'onViewClicked'");
    target.tv_order_cancle = Utils.castView(view, R.id.tv_order_cancle, "field 'tv_order_cancle'", TextView.class);
    viewOrderCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_commit, "field 'tv_order_commit' and method 'onViewClicked'");
    target.tv_order_commit = Utils.castView(view, R.id.tv_order_commit, "field 'tv_order_commit'", TextView.class);
    viewOrderCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.rv_status = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
    // ll_goods has no field on the activity, so it is looked up only for its listener and kept
    // here solely for unbind.
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'onViewClicked'");
    viewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this one as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopOrderStatusActivity target = this.target;
    // A second unbind throws rather than silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call fails at the check above even if the rest of
    // this method throws.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the inflated views once
    // unbinding is done.
    target.rl_content = null;
    target.ll_no_pay_notify = null;
    target.tv_notify = null;
    target.ll_kuaidi = null;
    target.tv_kuaidi = null;
    target.tv_seller_name = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvAddress = null;
    target.tvDefault = null;
    target.llAdd = null;
    target.tvAddressName = null;
    target.tvPhone = null;
    target.tvSchoolName = null;
    target.ivCoverBig = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tvSalePrice = null;
    target.tvActuPrice = null;
    target.iv_type = null;
    target.tv_order_cancle = null;
    target.tv_order_commit = null;
    target.ll_bottom = null;
    target.rl_address = null;
    target.rv_status = null;

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive the activity no longer keep it reachable.
    viewNoPayNotify.setOnClickListener(null);
    viewNoPayNotify = null;
    viewKuaidi.setOnClickListener(null);
    viewKuaidi = null;
    viewOrderCancle.setOnClickListener(null);
    viewOrderCancle = null;
    viewOrderCommit.setOnClickListener(null);
    viewOrderCommit = null;
    viewGoods.setOnClickListener(null);
    viewGoods = null;
  }
}
