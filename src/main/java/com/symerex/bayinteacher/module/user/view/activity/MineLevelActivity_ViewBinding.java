/*
 * Binds MineLevelActivity's eight view fields to views found by id under a root view, and clears
 * them again. The constructor fills every field, and unbind nulls them and drops the held
 * activity. A binding can therefore be unbound only once.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class MineLevelActivity_ViewBinding implements Unbinder {
  private MineLevelActivity target;

  /**
   * Every lookup requires the view to exist with the given type; the quoted field name labels the
   * error when it does not.
   */
  @UiThread
  public MineLevelActivity_ViewBinding(MineLevelActivity target, View source) {
    this.target = target;

    target.ivProfileAvatar = Utils.findRequiredViewAsType(source, R.id.iv_profile_avatar, "field 'ivProfileAvatar'", CircleImageView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'tvLevel1'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ZzHorizontalProgressBar.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'tvLevel2'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLevelActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used before the activity's fields are
    // nulled.
    this.target = null;

    target.ivProfileAvatar = null;
    target.ivLevel1 = null;
    target.tvLevel1 = null;
    target.progress = null;
    target.tvExperience = null;
    target.ivLevel2 = null;
    target.tvLevel2 = null;
    target.gridview = null;
  }
}
