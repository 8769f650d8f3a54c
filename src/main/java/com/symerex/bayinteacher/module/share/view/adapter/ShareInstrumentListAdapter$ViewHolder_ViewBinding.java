/*
 * Fills the five view fields of one instrument list row from its inflated row view, and clears
 * them on unbind. Unbind may succeed only once.
 */
package com.symerex.bayinteacher.module.share.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ShareInstrumentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private ShareInstrumentListAdapter.ViewHolder target;

  @UiThread
  public ShareInstrumentListAdapter$ViewHolder_ViewBinding(ShareInstrumentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error quoting the field description if the id is absent
    // or the view is of another class.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareInstrumentListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the holder no longer points into the row layout.
    target.ivCover = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvPrice = null;
  }
}
