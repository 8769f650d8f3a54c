/*
 * Fills the six view fields of one share-house list row from its inflated row view, and clears
 * them again on unbind. The constructor runs on the UI thread against a row that is already
 * inflated, and unbind may succeed only once.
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

public class ShareHouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. Unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private ShareHouseListAdapter.ViewHolder target;

  @UiThread
  public ShareHouseListAdapter$ViewHolder_ViewBinding(ShareHouseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given class. If the view is
    // missing or has another type, it fails with an error that quotes the field description.
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the view
    // references are dropped.
    ShareHouseListAdapter.ViewHolder target = this.target;
    // A repeated unbind ends here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the holder keeps no references to its row views.
    target.ivCoverBig = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvPrice = null;
  }
}
