/*
 * Binds BudgetDetailsActivity's annotated view fields by id from the given root view and wires the
 * refund row's click to onClicks; unbind reverses both. Views are looked up with ButterKnife's
 * required-view helpers, which fail when an id is absent and use the quoted description in the
 * error.
 */
package com.symerex.bayinteacher.module.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class BudgetDetailsActivity_ViewBinding implements Unbinder {
    private BudgetDetailsActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view after target's fields
     * are cleared.
     */
    private View llRefundView;

    @UiThread
    public BudgetDetailsActivity_ViewBinding(final BudgetDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.llSalePrice = Utils.findRequiredViewAsType(source, R.id.ll_sale_price, "field 'llSalePrice'", LinearLayout.class);
        // Found once as a plain View, then cast for the field and reused for the listener, so both
        // point to the same object.
        view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onClicks'");
        target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        llRefundView = view;
        // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a
        // double tap calls onClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BudgetDetailsActivity target = this.target;
        // A second unbind throws because the first set target to null; nulling it before clearing
        // the fields keeps that check true even if a later line fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSchoolName = null;
        target.tvTitle = null;
        target.view2 = null;
        target.tvPayType = null;
        target.tvOrderTime = null;
        target.tvOrderPrice = null;
        target.tvPayTime = null;
        target.llSalePrice = null;
        target.llRefund = null;
        target.llContent = null;

        llRefundView.setOnClickListener(null);
        llRefundView = null;
    }
}
