/*
 * Fills the six view fields of an IndexLimitListAdapter.ViewHolder from its row view, and clears
 * them on unbind. Each field is looked up by id under source with its declared type, so the layout
 * must provide two ImageViews and four TextViews at these ids. unbind drops the holder link first,
 * then nulls each field.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class IndexLimitListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexLimitListAdapter.ViewHolder target;

  @UiThread
  public IndexLimitListAdapter$ViewHolder_ViewBinding(IndexLimitListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_price_discount, "field 'tvPriceDiscount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexLimitListAdapter.ViewHolder target = this.target;
    // Checking the stored target before clearing it makes a second unbind fail loudly instead of
    // passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivType = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvPriceDiscount = null;
    target.tvPrice = null;
  }
}
