/*
 * Connects the five injected view fields of VideoDetailActivity to their layout views and releases
 * them on unbind. The constructor looks up each view by id in source and casts it to the field's
 * type. unbind nulls the same fields so the activity no longer holds its views.
 */
package com.symerex.bayinteacher.module.course.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.video.JZVideoPlayerStandardImpl;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or has a different view type, and the
    // message names the field.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandardImpl.class);
    target.tvTryLook = Utils.findRequiredViewAsType(source, R.id.tv_try_look, "field 'tvTryLook'", TextView.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.tvTryLook = null;
    target.tlTab = null;
    target.viewPager = null;
    target.llContent = null;
  }
}
