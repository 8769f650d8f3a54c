/*
 * Connects SchoolOrderStatusActivity's annotated view fields and its onClicks handler to views
 * under a given root, and disconnects them again. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. The refund row and the commit
 * button also get debounced click listeners that forward to onClicks, and are kept so unbind can
 * detach them. unbind clears the target and every view reference and may run only once.
 */
package com.symerex.bayinteacher.module.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

/**
 * Holds the target and the two clickable views between the constructor and unbind.
 */
public class SchoolOrderStatusActivity_ViewBinding implements Unbinder {
  private SchoolOrderStatusActivity target;

  /**
   * Kept only so unbind can remove the listener that captures the target.
   */
  private View refundView;

  private View commitView;

  @UiThread
  public SchoolOrderStatusActivity_ViewBinding(final SchoolOrderStatusActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is of another type; the description
    // string names the field in that error.
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llSalePrice = Utils.findRequiredViewAsType(source, R.id.ll_sale_price, "field 'llSalePrice'", LinearLayout.class);
    // Found first and cast separately because this one view serves both a field and the click
    // method, which the description string names.
    view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onClicks'");
    target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    refundView = view;
    // A debounced listener, so a fast repeat tap does not reach onClicks twice; the refund row and
    // the commit button share the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClicks'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvFoundation = Utils.findRequiredViewAsType(source, R.id.tv_foundation, "field 'tvFoundation'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolOrderStatusActivity target = this.target;
    // A second call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchoolName = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvOrderTime = null;
    target.tvOrderPrice = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.llSalePrice = null;
    target.llRefund = null;
    target.tvCommit = null;
    target.llContent = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvAge = null;
    target.tvFoundation = null;
    target.tvPhone = null;
    target.tvOtherInfo = null;
    target.tvCouponPrice = null;

    // Removing the listeners drops their captured reference to the activity before the view fields
    // are released.
    refundView.setOnClickListener(null);
    refundView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
