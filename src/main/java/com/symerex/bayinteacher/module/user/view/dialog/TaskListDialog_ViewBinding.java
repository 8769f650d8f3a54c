/*
 * Fills the eight @BindView fields of a TaskListDialog by finding each id in the given root and
 * casting it to the field's type; a missing or mistyped view throws, naming the field. There are
 * no click handlers, so unbind only drops the dialog reference and nulls the fields. A second
 * unbind throws.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class TaskListDialog_ViewBinding implements Unbinder {
  private TaskListDialog target;

  /**
   * TaskListDialog reaches this through ButterKnife.bind in its initView, with the inflated dialog
   * layout as source.
   */
  @UiThread
  public TaskListDialog_ViewBinding(TaskListDialog target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ZzHorizontalProgressBar.class);
    target.rv_daily = Utils.findRequiredViewAsType(source, R.id.rv_daily, "field 'rv_daily'", RecyclerView.class);
    target.rv_advance = Utils.findRequiredViewAsType(source, R.id.rv_advance, "field 'rv_advance'", RecyclerView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'tvLevel1'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'tvLevel2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListDialog target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.rv_daily = null;
    target.rv_advance = null;
    target.ivLevel1 = null;
    target.tvLevel1 = null;
    target.tvExperience = null;
    target.ivLevel2 = null;
    target.tvLevel2 = null;
  }
}
