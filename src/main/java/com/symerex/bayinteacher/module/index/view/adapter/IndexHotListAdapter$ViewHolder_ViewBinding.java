/*
 * Fills the four view fields of an IndexHotListAdapter.ViewHolder from its row view, and clears
 * them on unbind. The constructor looks up each id under source and assigns the field, and unbind
 * clears the target link before nulling the fields. Calling unbind a second time therefore throws.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class IndexHotListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexHotListAdapter.ViewHolder target;

  @UiThread
  public IndexHotListAdapter$ViewHolder_ViewBinding(IndexHotListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // iv_image is fetched as a RoundedImageView, so the layout must use that class at that id or
    // construction throws.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHotListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivTitle = null;
    target.tv_comment = null;
    target.tv_like = null;
  }
}
