/*
 * Looks up the three views of a collected-course row in the row's inflated view and stores them in
 * the holder's fields, then clears them again on unbind. The constructor must run on the UI thread
 * before setItem touches those fields. findRequiredViewAsType throws an exception naming the field
 * if an id is absent or the view has the wrong type.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class MyCollectCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectCourseListAdapter.ViewHolder target;

  @UiThread
  public MyCollectCourseListAdapter$ViewHolder_ViewBinding(MyCollectCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectCourseListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBig = null;
    target.tvTitle = null;
    target.tvInfo = null;
  }
}
