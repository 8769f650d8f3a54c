/*
 * Fills the six view fields of RecommendListAdapter.GoodsListViewHolder from a product item view:
 * the image, the name, two price texts, a currency label and the clickable row. unbind() nulls all
 * six along with the holder reference. Any id that is missing or holds a view of another type
 * throws while binding, so the layout must provide each of them with the expected class.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class RecommendListAdapter$GoodsListViewHolder_ViewBinding implements Unbinder {
  private RecommendListAdapter.GoodsListViewHolder target;

  @UiThread
  public RecommendListAdapter$GoodsListViewHolder_ViewBinding(
      RecommendListAdapter.GoodsListViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    // tvYen is read from R.id.tv_1, so the layout must keep that id on the currency label.
    target.tvYen = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_\u00a5'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListAdapter.GoodsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields turns a repeated unbind() into the exception above.
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvRealPrice = null;
    target.tvYen = null;
    target.llItem = null;
  }
}
