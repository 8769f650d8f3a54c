/*
 * Connects a RecommendAdapter.BannerViewHolder to the Banner inside its item view and disconnects
 * it again: the constructor fills the holder's banner field, and unbind() nulls it.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;

public class RecommendAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.BannerViewHolder target;

  @UiThread
  public RecommendAdapter$BannerViewHolder_ViewBinding(RecommendAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.BannerViewHolder target = this.target;
    // A second unbind() fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
