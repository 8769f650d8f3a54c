/*
 * Connects a comment row holder to its views: the constructor looks up each of nine views by id in
 * the given row view and stores it in the matching holder field, and unbind later sets those
 * fields back to null. The binding keeps its holder until unbind, which may run only once.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.BaseRatingBar;
import com.symerex.bayinteacher.R;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ViewHolder target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row lacks the id or the view
    // has another type, so the layout must contain all nine views.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", BaseRatingBar.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llContent = null;
    target.ratingBar = null;
    target.iv_like = null;
    target.tv_like = null;
    target.ll_like = null;
  }
}
