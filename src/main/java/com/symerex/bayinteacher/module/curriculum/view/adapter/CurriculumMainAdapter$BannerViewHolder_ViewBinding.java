/*
 * Connects a banner row holder to its views. The constructor finds the Banner and the dot
 * container by id inside the row's view and stores them in the holder's fields, and unbind nulls
 * them again. Each lookup is required and typed, so a layout that lacks either id, or holds a view
 * of another type there, fails when the holder is bound.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;

public class CurriculumMainAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private CurriculumMainAdapter.BannerViewHolder target;

  @UiThread
  public CurriculumMainAdapter$BannerViewHolder_ViewBinding(CurriculumMainAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.banner_dots, "field 'dots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumMainAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.dots = null;
  }
}
