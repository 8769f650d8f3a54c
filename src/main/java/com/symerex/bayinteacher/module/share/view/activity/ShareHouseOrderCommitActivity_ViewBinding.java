/*
 * Connects a ShareHouseOrderCommitActivity to the views in its layout, the way ButterKnife's
 * generated bindings do: each @BindView field gets the view with its id, and rl_address and
 * tv_commit get debouncing click listeners that call target.onViewClicked(View). unbind() clears
 * the fields and listeners once; a second call throws.
 */
package com.symerex.bayinteacher.module.share.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ShareHouseOrderCommitActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  private ShareHouseOrderCommitActivity target;

  /**
   * These two views are kept only so unbind() can remove their click listeners.
   */
  private View rlAddressView;

  private View tvCommitView;

  @UiThread
  public ShareHouseOrderCommitActivity_ViewBinding(final ShareHouseOrderCommitActivity target, View source) {
    this.target = target;

    View view;
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvNewAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'tvNewAddress'", TextView.class);
    // The iv_type field keeps its name as declared in the activity.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // No field is stored for this view; the description names only the click method.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same method with the clicked view, which is the only thing that
        // tells them apart.
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused for the second lookup; the previous view is already kept
    // in rlAddressView.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    ShareHouseOrderCommitActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled.
    this.target = null;

    target.ivCoverBig = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvTotalPrice = null;
    target.tvAddressName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvBottomPrice = null;
    target.tvDefault = null;
    target.tvNewAddress = null;
    target.iv_type = null;
    target.tvTag = null;

    // Removing the listeners stops both views from holding anonymous classes that hold the
    // activity.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
