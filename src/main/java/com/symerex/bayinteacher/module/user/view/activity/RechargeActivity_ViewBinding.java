/*
 * Wires RechargeActivity's annotated view fields and its onClicks method to the views found under
 * a given root view, and undoes that wiring in unbind. The constructor looks up each view by id
 * and throws, naming the field, if a view is missing or of the wrong class. For the eight
 * clickable views it also installs a listener that forwards to onClicks. Those eight views are
 * kept in their own fields so unbind can detach their listeners. Because unbind clears target, a
 * second call throws.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.NoScrollGridView;

/**
 * 充值
 */

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private RechargeActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields have been nulled.
   */
  private View viewTvMoneyStart;
  private View viewTvMoneyHorizontal;
  private View viewTvMoneyEnd;
  private View viewTvType;
  private View viewLlAlipay;
  private View viewLlWxpay;
  private View viewLlCommentMore;
  private View viewTvCommit;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // For clickable views, the view is found first and then cast to the field type. The same
    // reference is then stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_money_start, "field 'tvMoneyStart' and method 'onClicks'");
    target.tvMoneyStart = Utils.castView(view, R.id.tv_money_start, "field 'tvMoneyStart'", TextView.class);
    viewTvMoneyStart = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession. Each
    // accepted click reaches target.onClicks with the clicked view, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_horizontal, "field 'tvMoneyHorizontal' and method 'onClicks'");
    target.tvMoneyHorizontal = Utils.castView(view, R.id.tv_money_horizontal, "field 'tvMoneyHorizontal'", TextView.class);
    viewTvMoneyHorizontal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_end, "field 'tvMoneyEnd' and method 'onClicks'");
    target.tvMoneyEnd = Utils.castView(view, R.id.tv_money_end, "field 'tvMoneyEnd'", TextView.class);
    viewTvMoneyEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClicks'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClicks'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.ivWxpay = Utils.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'ivWxpay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onClicks'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    viewLlWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_more, "field 'llCommentMore' and method 'onClicks'");
    target.llCommentMore = Utils.castView(view, R.id.ll_comment_more, "field 'llCommentMore'", LinearLayout.class);
    viewLlCommentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tvMoneyAll'", TextView.class);
    target.llMoeny = Utils.findRequiredViewAsType(source, R.id.ll_moeny, "field 'llMoeny'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClicks'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call finds target null and throws, so unbind may be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the check above rejects any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.gridview = null;
    target.etMoney = null;
    target.tvMoneyStart = null;
    target.tvMoneyHorizontal = null;
    target.tvMoneyEnd = null;
    target.llOther = null;
    target.tvType = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.ivWxpay = null;
    target.llWxpay = null;
    target.llCommentMore = null;
    target.llContent = null;
    target.tvBottomPrice = null;
    target.tvMoneyAll = null;
    target.llMoeny = null;
    target.tvCommit = null;
    target.llPay = null;
    target.rlContent = null;

    // The stored view references are used here because the activity's own fields were already set
    // to null above.
    viewTvMoneyStart.setOnClickListener(null);
    viewTvMoneyStart = null;
    viewTvMoneyHorizontal.setOnClickListener(null);
    viewTvMoneyHorizontal = null;
    viewTvMoneyEnd.setOnClickListener(null);
    viewTvMoneyEnd = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlWxpay.setOnClickListener(null);
    viewLlWxpay = null;
    viewLlCommentMore.setOnClickListener(null);
    viewLlCommentMore = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
