/*
 * Looks up eight views of a SignDaysDialog by id in the given root and stores each one in the
 * matching field. It fails on the first id that is missing or has the wrong type. No listeners are
 * set, so unbind only nulls the fields, and it throws if the bindings were already cleared.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SignDaysDialog_ViewBinding implements Unbinder {
  private SignDaysDialog target;

  @UiThread
  public SignDaysDialog_ViewBinding(SignDaysDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so an id that exists but holds another view
    // class also fails here.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ZzHorizontalProgressBar.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'tvLevel1'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'tvLevel2'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDaysDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.progress = null;
    target.gridview = null;
    target.ivLevel1 = null;
    target.tvLevel1 = null;
    target.tvExperience = null;
    target.ivLevel2 = null;
    target.tvLevel2 = null;
    target.tvTitle = null;
  }
}
