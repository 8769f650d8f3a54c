/*
 * Wires the views of one LearnSoundSchoolAdapter.ViewHolder. The constructor looks up each view id
 * under source, checks its type and assigns it to the holder field of the same name. unbind then
 * nulls those fields. After the first unbind the binding no longer holds its target, so unbind may
 * run only once.
 */
package com.symerex.bayinteacher.module.learnsound.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;

public class LearnSoundSchoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LearnSoundSchoolAdapter.ViewHolder target;

  @UiThread
  public LearnSoundSchoolAdapter$ViewHolder_ViewBinding(LearnSoundSchoolAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception that names the field. The
    // school row layout must hold all seven views.
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
    target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnSoundSchoolAdapter.ViewHolder target = this.target;
    // The check throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBig = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tagFlow = null;
    target.tvMi = null;
    target.tvMenu1 = null;
    target.tvMenu2 = null;
  }
}
