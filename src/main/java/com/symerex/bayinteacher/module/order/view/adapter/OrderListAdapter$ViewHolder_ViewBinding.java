/*
 * Connects an OrderListAdapter.ViewHolder to its row view and later releases it. The constructor
 * looks up each id in the source view, casts the result to the declared widget type and stores it
 * in the matching holder field, and unbind nulls those same fields. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.symerex.bayinteacher.module.order.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error Butter Knife raises when the id is missing or
    // the view has another type, so a bad layout fails here at once instead of leaving a null
    // field.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Dropping each view reference means the holder stops holding the row's views once it is
    // unbound.
    target.tvStoreName = null;
    target.tvOrderStatus = null;
    target.ivCoverBig = null;
    target.ivType = null;
    target.tvSchoolName = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.tvMenu1 = null;
    target.tvMenu2 = null;
    target.ll_bottom = null;
    target.tvGoodsType = null;
  }
}
