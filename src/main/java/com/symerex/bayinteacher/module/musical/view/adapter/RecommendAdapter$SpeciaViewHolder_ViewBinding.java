/*
 * Fills the flag icon and main image fields of a RecommendAdapter.SpeciaViewHolder from its item
 * view. When unbind() runs it nulls both fields and the stored holder, so unbind() may be called
 * only once.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class RecommendAdapter$SpeciaViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.SpeciaViewHolder target;

  @UiThread
  public RecommendAdapter$SpeciaViewHolder_ViewBinding(RecommendAdapter.SpeciaViewHolder target,
      View source) {
    this.target = target;

    target.iv_flag_icon = Utils.findRequiredViewAsType(source, R.id.iv_flag_icon, "field 'iv_flag_icon'", ImageView.class);
    // iv_image must be a RoundedImageView in the layout, while iv_flag_icon only needs to be an
    // ImageView; a mismatch throws at bind time.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.SpeciaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_flag_icon = null;
    target.iv_image = null;
  }
}
