/*
 * Connects a course row holder to its cover image, title and name views by id, and releases them
 * on unbind, which may run only once.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class MiddleUnderLineCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MiddleUnderLineCourseAdapter.ViewHolder target;

  @UiThread
  public MiddleUnderLineCourseAdapter$ViewHolder_ViewBinding(
      MiddleUnderLineCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field named in the
    // message.
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleUnderLineCourseAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBig = null;
    target.tvTitle = null;
    target.tv_name = null;
  }
}
