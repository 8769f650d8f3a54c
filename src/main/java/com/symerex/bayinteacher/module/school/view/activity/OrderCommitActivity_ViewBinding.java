/*
 * Connects an OrderCommitActivity to the views in its layout: each required view is looked up by
 * id under the source view, cast to its declared type and stored in a field of the target. Three
 * of those views (rl_address, ll_yinfu and tv_commit) also get debouncing click listeners that all
 * call the same target.onViewClicked(View), which tells them apart by the view passed in. unbind()
 * reverses this once: it clears every field, detaches the three listeners and drops the target, so
 * a second call throws.
 */
package com.symerex.bayinteacher.module.school.view.activity;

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

import com.symerex.bayinteacher.R;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); it being null is the sign that the bindings are already
   * cleared.
   */
  private OrderCommitActivity target;

  /**
   * Kept only so unbind() can remove the click listener that the constructor put on this view.
   */
  private View rlAddressView;

  private View llYinfuView;

  private View tvCommitView;

  @UiThread
  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener.
    View view;
    // ButterKnife's findRequiredView throws when the id is missing; the description string only
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onViewClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together and fails the same way when the
    // view is missing or of another type.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNewAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'tvNewAddress'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.tvActuPrice = Utils.findRequiredViewAsType(source, R.id.tv_actu_price, "field 'tvActuPrice'", TextView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    // Same pattern as rl_address: field, stored view for unbind(), and a listener into the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_yinfu, "field 'll_yinfu' and method 'onViewClicked'");
    target.ll_yinfu = Utils.castView(view, R.id.ll_yinfu, "field 'll_yinfu'", LinearLayout.class);
    llYinfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_yinfu = Utils.findRequiredViewAsType(source, R.id.tv_yinfu, "field 'tv_yinfu'", TextView.class);
    target.tv_yinfu_num = Utils.findRequiredViewAsType(source, R.id.tv_yinfu_num, "field 'tv_yinfu_num'", TextView.class);
    // The commit button's clicks also go through onViewClicked, so the activity must branch on the
    // view's id to tell it from the address and ll_yinfu rows.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.tv_yinfu_text = Utils.findRequiredViewAsType(source, R.id.tv_yinfu_text, "field 'tv_yinfu_text'", TextView.class);
    target.iv_choose_yinfu = Utils.findRequiredViewAsType(source, R.id.iv_choose_yinfu, "field 'iv_choose_yinfu'", ImageView.class);
    target.ivYinfu = Utils.findRequiredViewAsType(source, R.id.iv_yinfu, "field 'ivYinfu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommitActivity target = this.target;
    // Guards against a second unbind(), which would otherwise fail on the already-nulled listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so even if a later step throws, another call
    // still hits the guard.
    this.target = null;

    target.rl_address = null;
    target.tvAddress = null;
    target.tvDefault = null;
    target.tvAddressName = null;
    target.tvPhone = null;
    target.tvNewAddress = null;
    target.tvSchoolName = null;
    target.ivCoverBig = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tv_sale_price = null;
    target.tvActuPrice = null;
    target.tvBottomPrice = null;
    target.iv_type = null;
    target.ll_yinfu = null;
    target.tv_yinfu = null;
    target.tv_yinfu_num = null;
    target.tv_commit = null;
    target.ll_price = null;
    target.tv_yinfu_text = null;
    target.iv_choose_yinfu = null;
    target.ivYinfu = null;

    // The listeners are anonymous classes that capture the activity, so they are detached to stop
    // the views from keeping it reachable.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    llYinfuView.setOnClickListener(null);
    llYinfuView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
