/*
 * Connects a DeliveryAdapter.ViewHolder to its row: the constructor finds eight views by id, among
 * them a RoundedImageView cover, and stores them in the holder; unbind clears the holder's fields
 * and the stored target.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class DeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryAdapter.ViewHolder target;

  @UiThread
  public DeliveryAdapter$ViewHolder_ViewBinding(DeliveryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name when the id is missing
    // or the view is not of the given class; iv_cover_big must be a RoundedImageView, not a plain
    // ImageView.
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
    target.ivAgency = Utils.findRequiredViewAsType(source, R.id.iv_agency, "field 'ivAgency'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBig = null;
    target.ivAgency = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tvType = null;
    target.ivDelete = null;
    target.tvAddress = null;
    target.tvTime = null;
  }
}
