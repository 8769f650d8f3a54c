/*
 * Fills the four view fields of a RecommendAdapter.BrandViewHolder from its item view: a text view
 * and three rounded images. unbind() clears them again. Each lookup throws if its id is absent or
 * the view has another type, so the layout must hold all four ids.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class RecommendAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.BrandViewHolder target;

  @UiThread
  public RecommendAdapter$BrandViewHolder_ViewBinding(RecommendAdapter.BrandViewHolder target,
      View source) {
    this.target = target;

    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.riv_sup1 = Utils.findRequiredViewAsType(source, R.id.riv_sup1, "field 'riv_sup1'", RoundedImageView.class);
    target.riv_sup2 = Utils.findRequiredViewAsType(source, R.id.riv_sup2, "field 'riv_sup2'", RoundedImageView.class);
    target.riv_sup3 = Utils.findRequiredViewAsType(source, R.id.riv_sup3, "field 'riv_sup3'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.BrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any further unbind() call hit the check above.
    this.target = null;

    target.tv_supplier = null;
    target.riv_sup1 = null;
    target.riv_sup2 = null;
    target.riv_sup3 = null;
  }
}
