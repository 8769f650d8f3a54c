/*
 * Connects a CouponListAdapter.ViewHolder to its coupon row: the constructor finds eleven views by
 * id in the inflated row, each cast to its field's widget type, and unbind nulls those fields and
 * forgets the holder.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so the row layout needs all eleven ids with matching
    // widget classes.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // The tv_¥ field is filled from the view with id tv_1.
    target.tv_¥ = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_¥'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.llMoeny = Utils.findRequiredViewAsType(source, R.id.ll_moeny, "field 'llMoeny'", LinearLayout.class);
    target.ivIsExprired = Utils.findRequiredViewAsType(source, R.id.iv_isExprired, "field 'ivIsExprired'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding keeps no reference to the holder.
    this.target = null;

    target.tvMoney = null;
    target.ivSelect = null;
    target.tvCoupon = null;
    target.tv_¥ = null;
    target.tvTime = null;
    target.llContent = null;
    target.tvInfo = null;
    target.flContent = null;
    target.llMoeny = null;
    target.ivIsExprired = null;
    target.rlContent = null;
  }
}
