/*
 * Connects a school row holder to its seven views by id, and on unbind sets them all back to null;
 * unbind may run only once.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class SchoolListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolListAdapter.ViewHolder target;

  @UiThread
  public SchoolListAdapter$ViewHolder_ViewBinding(SchoolListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the row.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_mi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tv_mi'", TextView.class);
    // The cover is looked up as a RoundedImageView, so the layout must use that class at
    // iv_cover_big, or the type check throws.
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivRecomment = Utils.findRequiredViewAsType(source, R.id.iv_recomment, "field 'ivRecomment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tv_mi = null;
    target.ivCoverBig = null;
    target.llTitle = null;
    target.tvType = null;
    target.ivRecomment = null;
  }
}
