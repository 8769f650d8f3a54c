/*
 * Connects a course card holder to its nine views, each looked up by id in the card's view, and
 * clears those fields on unbind. Every lookup is required and typed. A card layout that lacks one
 * of these ids, or uses a different view class for it, fails as soon as the holder is bound rather
 * than later during display.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;

public class CurriculumMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurriculumMainAdapter.ViewHolder target;

  @UiThread
  public CurriculumMainAdapter$ViewHolder_ViewBinding(CurriculumMainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    // The field tv_¥ is filled from the view with id tv_1. The description string spells the field
    // name with a Unicode escape and only appears in the error text when that view is missing.
    target.tv_¥ = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_\u00a5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumMainAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMore = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tagFlow = null;
    target.tvSchoolName = null;
    target.tvDistance = null;
    target.tvMoney = null;
    target.tvPriceType = null;
    target.tv_¥ = null;
  }
}
