/*
 * Fills the single riv_diary field of a RecommendAdapter.DiaryViewHolder from its item view and
 * nulls it on unbind(). A second unbind() throws because target is already null.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class RecommendAdapter$DiaryViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.DiaryViewHolder target;

  @UiThread
  public RecommendAdapter$DiaryViewHolder_ViewBinding(RecommendAdapter.DiaryViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only names the field in the exception raised when R.id.riv_diary is missing
    // or is not a RoundedImageView.
    target.riv_diary = Utils.findRequiredViewAsType(source, R.id.riv_diary, "field 'riv_diary'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.DiaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_diary = null;
  }
}
