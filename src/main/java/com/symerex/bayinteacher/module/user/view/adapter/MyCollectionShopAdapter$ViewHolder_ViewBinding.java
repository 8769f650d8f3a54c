/*
 * Looks up the cover, title, price and second price views of a collected-product row, assigns them
 * to the holder's fields and clears them on unbind. The cover is bound as a plain ImageView,
 * matching the holder's field type. A missing id or a mismatched type throws with the field's
 * name.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class MyCollectionShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectionShopAdapter.ViewHolder target;

  @UiThread
  public MyCollectionShopAdapter$ViewHolder_ViewBinding(MyCollectionShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionShopAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBig = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tv_real_price = null;
  }
}
