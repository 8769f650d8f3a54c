/*
 * Connects SchoolPayActivity's annotated fields to the views in its layout and sends clicks on
 * five of them to onViewClicked. The constructor looks up each id in the source view, casts it to
 * the field's type and assigns it to the target, keeping its own reference to every clickable
 * view. unbind clears every target field and detaches those listeners. Binding must happen after
 * the layout is set, and unbind may run only once.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class SchoolPayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null as a sign that it has already
   * run.
   */
  private SchoolPayActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * target's fields are already cleared.
   */
  private View viewPay;

  private View viewYue;

  private View viewAlipay;

  private View viewWxpay;

  private View viewDiscount;

  @UiThread
  public SchoolPayActivity_ViewBinding(final SchoolPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout must hold all twenty-two ids with these classes.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivWxpay = Utils.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'ivWxpay'", ImageView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    // A clickable view is looked up once and then stored on the target, kept in a local field and
    // given a listener. The description string names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onViewClicked'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    viewPay = view;
    // DebouncingOnClickListener ignores a click that follows another one in quick succession, so a
    // fast double tap on the pay row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ScrollView.class);
    target.tvYueMoney = Utils.findRequiredViewAsType(source, R.id.tv_yue_money, "field 'tvYueMoney'", TextView.class);
    target.tvNoYue = Utils.findRequiredViewAsType(source, R.id.tv_no_yue, "field 'tvNoYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yue, "field 'llYue' and method 'onViewClicked'");
    target.llYue = Utils.castView(view, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
    viewYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", AppCompatTextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onViewClicked'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    viewWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvReductionSel = Utils.findRequiredViewAsType(source, R.id.tv_reduction_sel, "field 'tvReductionSel'", TextView.class);
    target.tvReductionNor = Utils.findRequiredViewAsType(source, R.id.tv_reduction_nor, "field 'tvReductionNor'", TextView.class);
    target.tvReductionNull = Utils.findRequiredViewAsType(source, R.id.tv_reduction_null, "field 'tvReductionNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_discount, "field 'ivDiscount' and method 'onViewClicked'");
    target.ivDiscount = Utils.castView(view, R.id.iv_discount, "field 'ivDiscount'", ImageView.class);
    viewDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolPayActivity target = this.target;
    // A second call throws instead of doing nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code that runs after unbind and
    // touches them sees null.
    target.tvTime = null;
    target.tvPrice = null;
    target.tvGoodsName = null;
    target.ivAlipay = null;
    target.ivWxpay = null;
    target.tvPrice2 = null;
    target.ll_pay = null;
    target.ivYue = null;
    target.llContent = null;
    target.tvYueMoney = null;
    target.tvNoYue = null;
    target.llYue = null;
    target.tvEmpty = null;
    target.rlLoading = null;
    target.llAlipay = null;
    target.llWxpay = null;
    target.tvDiscount = null;
    target.tvReductionSel = null;
    target.tvReductionNor = null;
    target.tvReductionNull = null;
    target.ivDiscount = null;
    target.llDiscount = null;

    // Listeners are removed through the stored references, because the target's fields were nulled
    // above.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewYue.setOnClickListener(null);
    viewYue = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWxpay.setOnClickListener(null);
    viewWxpay = null;
    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
  }
}
