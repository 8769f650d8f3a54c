/*
 * Wires the seven annotated view fields of SpecialCourseListAdapter.ViewHolder to child views of
 * an inflated row and clears them again. The constructor looks up each id under the given source
 * view and assigns the result to the holder. unbind nulls the same fields and drops the stored
 * holder, so the two calls must come in that order.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class SpecialCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialCourseListAdapter.ViewHolder target;

  @UiThread
  public SpecialCourseListAdapter$ViewHolder_ViewBinding(SpecialCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing from the layout or its view has another type, the lookup throws with the
    // quoted field name in the message, so the layout and these fields must change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCourseListAdapter.ViewHolder target = this.target;
    // Clearing the stored holder first makes unbind single-use: a second call finds null and
    // throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClock = null;
    target.llTitle = null;
    target.ivImage = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvSchoolName = null;
  }
}
