/*
 * Wires the views of one LearnCourseListAdapter.ViewHolder. The constructor looks up each view id
 * under source, checks its type and stores it in the matching holder field. unbind later sets
 * those fields back to null. The binding drops its target on the first unbind, so unbind may run
 * only once.
 */
package com.symerex.bayinteacher.module.learnsound.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class LearnCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LearnCourseListAdapter.ViewHolder target;

  @UiThread
  public LearnCourseListAdapter$ViewHolder_ViewBinding(LearnCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the field. The row layout must therefore contain all seven views.
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.rlCoverBig = Utils.findRequiredViewAsType(source, R.id.rl_cover_big, "field 'rlCoverBig'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCourseListAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBig = null;
    target.ivType = null;
    target.rlCoverBig = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTip = null;
    target.tvNumber = null;
  }
}
