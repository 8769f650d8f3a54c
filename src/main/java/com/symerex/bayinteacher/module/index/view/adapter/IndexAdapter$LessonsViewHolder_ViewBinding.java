/*
 * Fills a lessons row holder's ten view fields from its layout (three image and count pairs, a
 * title, a more link and two divider views) and clears them again in unbind, which may run only
 * once. No click listeners are attached here; the holder sets its own.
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

public class IndexAdapter$LessonsViewHolder_ViewBinding implements Unbinder {
  private IndexAdapter.LessonsViewHolder target;

  @UiThread
  public IndexAdapter$LessonsViewHolder_ViewBinding(IndexAdapter.LessonsViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    // The two divider views use the untyped lookup because the holder declares them as plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // image, image1 and image2 pair with tvNumber, tvNumber1 and tvNumber2 in that order; the
    // holder fills them from workplace entries 0, 1 and 2.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", RoundedImageView.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", RoundedImageView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.LessonsViewHolder target = this.target;
    // target is nulled before the fields so a repeated unbind fails fast with
    // IllegalStateException rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llMore = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.image = null;
    target.tvNumber = null;
    target.image1 = null;
    target.tvNumber1 = null;
    target.image2 = null;
    target.tvNumber2 = null;
  }
}
