/*
 * Binds SchoolDetailsActivity's header, tab, pager and content fields to views under a source
 * view. It routes the four back and share icons to the activity's onClicks. The constructor finds,
 * casts and assigns each view, keeping the clickable ones so unbind() can detach their listeners.
 * unbind() nulls the activity fields and listeners, and it may run only once.
 */
package com.symerex.bayinteacher.module.learnsound.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.NoScrollViewPager;

public class SchoolDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() detects this and throws.
   */
  private SchoolDetailsActivity target;

  /**
   * These four references exist only for clearing listeners in unbind().
   */
  private View viewIvBack1;

  private View viewIvShare1;

  private View viewIvBack2;

  private View viewIvShare2;

  /**
   * A missing id or wrong view class makes Utils throw, and the error names the field from the
   * quoted description.
   */
  @UiThread
  public SchoolDetailsActivity_ViewBinding(final SchoolDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_back1, "field 'ivScrollOneBack1' and method 'onClicks'");
    target.ivScrollOneBack1 = Utils.castView(view, R.id.iv_scroll_one_back1, "field 'ivScrollOneBack1'", ImageView.class);
    viewIvBack1 = view;
    // All four icons call onClicks, which tells them apart by view id. The debouncing listener
    // lets a rapid repeated tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_share1, "field 'ivScrollOneShare1' and method 'onClicks'");
    target.ivScrollOneShare1 = Utils.castView(view, R.id.iv_scroll_one_share1, "field 'ivScrollOneShare1'", ImageView.class);
    viewIvShare1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Non-clickable views are looked up and cast in one step, since no listener reference needs
    // keeping.
    target.rlScrollOneTitle1 = Utils.findRequiredViewAsType(source, R.id.rl_scroll_one_title1, "field 'rlScrollOneTitle1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_back2, "field 'ivScrollOneBack2' and method 'onClicks'");
    target.ivScrollOneBack2 = Utils.castView(view, R.id.iv_scroll_one_back2, "field 'ivScrollOneBack2'", ImageView.class);
    viewIvBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_share2, "field 'ivScrollOneShare2' and method 'onClicks'");
    target.ivScrollOneShare2 = Utils.castView(view, R.id.iv_scroll_one_share2, "field 'ivScrollOneShare2'", ImageView.class);
    viewIvShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tlScrollOneTab = Utils.findRequiredViewAsType(source, R.id.tl_scroll_one_tab, "field 'tlScrollOneTab'", SlidingTabLayout.class);
    target.rlScrollOneTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_scroll_one_title2, "field 'rlScrollOneTitle2'", RelativeLayout.class);
    target.nsvScrollOneVp = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_one_vp, "field 'nsvScrollOneVp'", NoScrollViewPager.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is held locally so its fields can still be cleared after this.target is nulled.
    SchoolDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so code such as the pager scroll listener
    // must not touch them after unbind().
    target.ivScrollOneBack1 = null;
    target.ivScrollOneShare1 = null;
    target.rlScrollOneTitle1 = null;
    target.ivScrollOneBack2 = null;
    target.ivScrollOneShare2 = null;
    target.tlScrollOneTab = null;
    target.rlScrollOneTitle2 = null;
    target.nsvScrollOneVp = null;
    target.rlContent = null;

    // Removing the listeners drops each icon's reference to the anonymous listener that captures
    // the activity.
    viewIvBack1.setOnClickListener(null);
    viewIvBack1 = null;
    viewIvShare1.setOnClickListener(null);
    viewIvShare1 = null;
    viewIvBack2.setOnClickListener(null);
    viewIvBack2 = null;
    viewIvShare2.setOnClickListener(null);
    viewIvShare2 = null;
  }
}
