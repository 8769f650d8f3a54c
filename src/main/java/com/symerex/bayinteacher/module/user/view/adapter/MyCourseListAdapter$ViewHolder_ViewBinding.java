/*
 * Finds the ten views of a purchased-course row by id and stores them in the holder's fields, then
 * nulls every one of them in unbind. The constructor runs on the UI thread with the row's inflated
 * view as source. Each lookup throws with the named field if the layout lacks the id or holds a
 * different view type. A layout edit that removes or retypes one of these views therefore fails
 * when this binding is built, not later in setItem.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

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

public class MyCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCourseListAdapter.ViewHolder target;

  @UiThread
  public MyCourseListAdapter$ViewHolder_ViewBinding(MyCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.rlCoverBig = Utils.findRequiredViewAsType(source, R.id.rl_cover_big, "field 'rlCoverBig'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call left target null and the views
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchoolName = null;
    target.tvStatus = null;
    target.ivCover = null;
    target.ivType = null;
    target.rlCoverBig = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvPrice = null;
  }
}
