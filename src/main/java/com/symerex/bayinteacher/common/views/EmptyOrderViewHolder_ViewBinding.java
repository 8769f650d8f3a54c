/*
 * Connects an EmptyOrderViewHolder to its inflated layout. The constructor looks up the three
 * required views by id in the source view and stores them into the holder's package-visible
 * fields. unbind sets those fields back to null.
 */
package com.symerex.bayinteacher.common.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class EmptyOrderViewHolder_ViewBinding implements Unbinder {
  private EmptyOrderViewHolder target;

  @UiThread
  public EmptyOrderViewHolder_ViewBinding(EmptyOrderViewHolder target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvGoShop = Utils.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyOrderViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.ivEmpty = null;
    target.tvGoShop = null;
  }
}
