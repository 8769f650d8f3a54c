/*
 * Connects the activity's view fields and its click handler to the inflated layout. The
 * constructor looks up every view by id and assigns it to the activity's package-visible fields,
 * failing with the quoted field name if a view is missing or has the wrong type. The three
 * clickable views also get a debouncing listener that forwards to onViewClicked, and they are kept
 * in fields so unbind can detach those listeners. unbind clears the activity reference first, then
 * nulls every field and removes the listeners, and a second call throws.
 */
package com.symerex.bayinteacher.module.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class ShareInstrumentOrderStatusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a second call.
   */
  private ShareInstrumentOrderStatusActivity target;

  /**
   * These hold the three views that have click listeners, so unbind can still reach them after the
   * activity's fields are nulled.
   */
  private View viewPrompt;
  private View viewOrderCancle;
  private View viewOrderCommit;

  /**
   * Must run on the UI thread after the layout containing all these ids has been inflated into
   * source.
   */
  @UiThread
  public ShareInstrumentOrderStatusActivity_ViewBinding(final ShareInstrumentOrderStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // change that drops or retypes a view fails here rather than later in the activity.
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRentDate = Utils.findRequiredViewAsType(source, R.id.tv_rent_date, "field 'tvRentDate'", TextView.class);
    target.llRemindTime = Utils.findRequiredViewAsType(source, R.id.ll_remind_time, "field 'llRemindTime'", LinearLayout.class);
    target.tvRemindAddress = Utils.findRequiredViewAsType(source, R.id.tv_remind_address, "field 'tvRemindAddress'", TextView.class);
    target.tvRemindName = Utils.findRequiredViewAsType(source, R.id.tv_remind_name, "field 'tvRemindName'", TextView.class);
    target.tvRemindDate = Utils.findRequiredViewAsType(source, R.id.tv_remind_date, "field 'tvRemindDate'", TextView.class);
    target.llRemindInfo = Utils.findRequiredViewAsType(source, R.id.ll_remind_info, "field 'llRemindInfo'", LinearLayout.class);
    target.tvRemindHint = Utils.findRequiredViewAsType(source, R.id.tv_remind_hint, "field 'tvRemindHint'", TextView.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
    target.iv_prompt_more = Utils.findRequiredViewAsType(source, R.id.iv_prompt_more, "field 'iv_prompt_more'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // Clickable views are fetched once as a plain View, then cast for the field, so the same
    // instance gets both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.ll_prompt, "field 'llPrompt' and method 'onViewClicked'");
    target.llPrompt = Utils.castView(view, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    viewPrompt = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on the prompt or a bottom
    // button does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvActuPrice = Utils.findRequiredViewAsType(source, R.id.tv_actu_price, "field 'tvActuPrice'", TextView.class);
    // The cancel and commit buttons follow the same pattern and share onViewClicked, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_order_cancle, "field 'tvOrderCancle' and method 'onViewClicked'");
    target.tvOrderCancle = Utils.castView(view, R.id.tv_order_cancle, "field 'tvOrderCancle'", TextView.class);
    viewOrderCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_commit, "field 'tvOrderCommit' and method 'onViewClicked'");
    target.tvOrderCommit = Utils.castView(view, R.id.tv_order_commit, "field 'tvOrderCommit'", TextView.class);
    viewOrderCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llSalePrice = Utils.findRequiredViewAsType(source, R.id.ll_sale_price, "field 'llSalePrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareInstrumentOrderStatusActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any later access to them in
    // the activity would find null.
    target.tvAddressName = null;
    target.tvPhone = null;
    target.tvDefault = null;
    target.llAdd = null;
    target.tvAddress = null;
    target.tvRentDate = null;
    target.llRemindTime = null;
    target.tvRemindAddress = null;
    target.tvRemindName = null;
    target.tvRemindDate = null;
    target.llRemindInfo = null;
    target.tvRemindHint = null;
    target.llRemind = null;
    target.tvSchoolName = null;
    target.ivCoverBig = null;
    target.ivType = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.ivPrompt = null;
    target.iv_prompt_more = null;
    target.tvPrompt = null;
    target.llPrompt = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvTotalPrice = null;
    target.tvSalePrice = null;
    target.tvActuPrice = null;
    target.tvOrderCancle = null;
    target.tvOrderCommit = null;
    target.llBottom = null;
    target.rlContent = null;
    target.llSalePrice = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    viewPrompt.setOnClickListener(null);
    viewPrompt = null;
    viewOrderCancle.setOnClickListener(null);
    viewOrderCancle = null;
    viewOrderCommit.setOnClickListener(null);
    viewOrderCommit = null;
  }
}
