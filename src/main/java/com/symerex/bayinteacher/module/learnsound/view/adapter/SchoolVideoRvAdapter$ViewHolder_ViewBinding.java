/*
 * Wires the views of one SchoolVideoRvAdapter.ViewHolder. The constructor finds each id under
 * source, checks its type and stores it in the same-named holder field. unbind clears those fields
 * again. The target is dropped on the first unbind, so a second call is not allowed.
 */
package com.symerex.bayinteacher.module.learnsound.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class SchoolVideoRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolVideoRvAdapter.ViewHolder target;

  @UiThread
  public SchoolVideoRvAdapter$ViewHolder_ViewBinding(SchoolVideoRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is absent or has an unexpected view type, the lookup throws an exception that names
    // the field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivYinfu = Utils.findRequiredViewAsType(source, R.id.iv_yinfu, "field 'ivYinfu'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolVideoRvAdapter.ViewHolder target = this.target;
    // This throws when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTip = null;
    target.ivYinfu = null;
    target.tvPrice = null;
  }
}
