/*
 * Fills the eight view fields of the plain RecommendAdapter.ViewHolder, the article card, from its
 * item view, and unbind() clears all eight and the holder reference. Lookups run in a fixed order.
 * The first missing or wrongly typed view stops binding with an exception, which leaves the later
 * fields unset.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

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

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    // The riv_sup1 to riv_sup3 ids are also bound by BrandViewHolder; each holder searches only
    // its own item view, so the two never share views.
    target.rivSup1 = Utils.findRequiredViewAsType(source, R.id.riv_sup1, "field 'rivSup1'", RoundedImageView.class);
    target.rivSup2 = Utils.findRequiredViewAsType(source, R.id.riv_sup2, "field 'rivSup2'", RoundedImageView.class);
    target.rivSup3 = Utils.findRequiredViewAsType(source, R.id.riv_sup3, "field 'rivSup3'", RoundedImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind() throws instead of clearing the fields twice.
    this.target = null;

    target.llMore = null;
    target.ll_like = null;
    target.rivSup1 = null;
    target.rivSup2 = null;
    target.rivSup3 = null;
    target.ivLike = null;
    target.tvLike = null;
    target.tv_title = null;
  }
}
