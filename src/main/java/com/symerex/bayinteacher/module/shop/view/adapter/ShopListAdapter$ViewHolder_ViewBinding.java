/*
 * Binds ShopListAdapter.ViewHolder's five fields to the views of one product row. The constructor
 * looks each one up by id and throws if it is missing or of another type. unbind nulls the fields
 * and throws if it is called a second time.
 */
package com.symerex.bayinteacher.module.shop.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopListAdapter.ViewHolder target;

  @UiThread
  public ShopListAdapter$ViewHolder_ViewBinding(ShopListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The quoted string appears only in error messages; the field actually assigned is tvYen.
    target.tvYen = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_¥'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListAdapter.ViewHolder target = this.target;
    // The target reference doubles as the bound or unbound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvYen = null;
    target.tv_real_price = null;
  }
}
