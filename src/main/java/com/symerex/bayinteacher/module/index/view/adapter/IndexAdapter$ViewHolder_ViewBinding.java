/*
 * Binds the article row holder's cover image, title, read count, like count and more link from its
 * layout, and nulls those fields in unbind.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexAdapter.ViewHolder target;

  @UiThread
  public IndexAdapter$ViewHolder_ViewBinding(IndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    // The cover is cast to RoundedImageView; a layout with a plain ImageView under iv_image would
    // make this lookup throw.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    // ivTitle is a TextView despite its name, matching how the holder sets title text on it.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls find target already null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more = null;
    target.ivImage = null;
    target.ivTitle = null;
    target.tv_comment = null;
    target.tv_like = null;
  }
}
