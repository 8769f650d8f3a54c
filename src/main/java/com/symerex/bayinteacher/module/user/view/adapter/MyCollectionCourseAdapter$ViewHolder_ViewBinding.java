/*
 * Finds the seven views of a collected-institution row by id in the row view and assigns them to
 * the holder's fields. unbind nulls them so the holder keeps no views after the binding is
 * released. Each lookup throws with the field's name if the id is missing or the view has another
 * type, so the layout and these types must stay in step.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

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

public class MyCollectionCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectionCourseAdapter.ViewHolder target;

  @UiThread
  public MyCollectionCourseAdapter$ViewHolder_ViewBinding(MyCollectionCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
    target.ivRecomment = Utils.findRequiredViewAsType(source, R.id.iv_recomment, "field 'ivRecomment'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionCourseAdapter.ViewHolder target = this.target;
    // Unbinding twice is rejected: the first call sets target to null, so the second finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBig = null;
    target.ivRecomment = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tvType = null;
    target.tvMi = null;
    target.tvName = null;
  }
}
