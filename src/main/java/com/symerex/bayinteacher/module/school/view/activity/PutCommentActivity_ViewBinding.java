/*
 * Binds PutCommentActivity's fields to views found by id under the source view and sends clicks on
 * tv_commit to target.onViewClicked through a debouncing listener. unbind() works only once: it
 * clears the fields, detaches the listener and forgets the target.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.symerex.bayinteacher.R;

public class PutCommentActivity_ViewBinding implements Unbinder {
  private PutCommentActivity target;

  /**
   * tv_commit has no field in the activity; the view is kept here only so its listener can be
   * removed in unbind().
   */
  private View tvCommitView;

  @UiThread
  public PutCommentActivity_ViewBinding(final PutCommentActivity target, View source) {
    this.target = target;

    View view;
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    // This is a listener-only binding: nothing is cast or stored on the target, and the
    // description names just the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PutCommentActivity target = this.target;
    // A second call throws here instead of failing later on the nulled tvCommitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.tvSellerName = null;
    target.ivCoverBig = null;
    target.ivType = null;
    target.tvSchoolName = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.ratingBar = null;

    // The listener captures the activity, so it is cleared before the reference is dropped.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
