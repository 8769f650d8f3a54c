/*
 * Connects DetailSchoolActivity's ten view fields and its onClicks handler to the inflated layout.
 * The constructor finds each required view by id and casts it to the field's type. It attaches a
 * debouncing listener to both back icons, both share icons and the purchase bar, and each listener
 * forwards to onClicks, which branches on the view id. unbind clears every field, then detaches
 * and drops each listener, and it can run only once.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.NoScrollViewPager;

public class DetailSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private DetailSchoolActivity target;

  /**
   * The five clickable views are stored only so unbind can later remove their listeners.
   */
  private View viewBack1;

  private View viewShare1;

  private View viewBack2;

  private View viewShare2;

  private View viewPurchase;

  @UiThread
  public DetailSchoolActivity_ViewBinding(final DetailSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once and then serves both as the typed field, via castView, and
    // as the listener target.
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_back1, "field 'ivScrollOneBack1' and method 'onClicks'");
    target.ivScrollOneBack1 = Utils.castView(view, R.id.iv_scroll_one_back1, "field 'ivScrollOneBack1'", ImageView.class);
    viewBack1 = view;
    // The debouncing listener drops repeated taps until the current one has been handled, so a
    // fast double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_share1, "field 'ivScrollOneShare1' and method 'onClicks'");
    target.ivScrollOneShare1 = Utils.castView(view, R.id.iv_scroll_one_share1, "field 'ivScrollOneShare1'", ImageView.class);
    viewShare1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The title bars, tab strip, pager and content layout are not clickable, so they are only
    // looked up and cast.
    target.rlScrollOneTitle1 = Utils.findRequiredViewAsType(source, R.id.rl_scroll_one_title1, "field 'rlScrollOneTitle1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_back2, "field 'ivScrollOneBack2' and method 'onClicks'");
    target.ivScrollOneBack2 = Utils.castView(view, R.id.iv_scroll_one_back2, "field 'ivScrollOneBack2'", ImageView.class);
    viewBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_share2, "field 'ivScrollOneShare2' and method 'onClicks'");
    target.ivScrollOneShare2 = Utils.castView(view, R.id.iv_scroll_one_share2, "field 'ivScrollOneShare2'", ImageView.class);
    viewShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.tlScrollOneTab = Utils.findRequiredViewAsType(source, R.id.tl_scroll_one_tab, "field 'tlScrollOneTab'", SlidingTabLayout.class);
    target.rlScrollOneTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_scroll_one_title2, "field 'rlScrollOneTitle2'", RelativeLayout.class);
    target.nsvScrollOneVp = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_one_vp, "field 'nsvScrollOneVp'", NoScrollViewPager.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The purchase bar is a LinearLayout field and also a click source that routes to onClicks.
    view = Utils.findRequiredView(source, R.id.ll_purchase, "field 'llPurchase' and method 'onClicks'");
    target.llPurchase = Utils.castView(view, R.id.ll_purchase, "field 'llPurchase'", LinearLayout.class);
    viewPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSchoolActivity target = this.target;
    // A second call throws, so the field clearing below runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.ivScrollOneBack1 = null;
    target.ivScrollOneShare1 = null;
    target.rlScrollOneTitle1 = null;
    target.ivScrollOneBack2 = null;
    target.ivScrollOneShare2 = null;
    target.tlScrollOneTab = null;
    target.rlScrollOneTitle2 = null;
    target.nsvScrollOneVp = null;
    target.rlContent = null;
    target.llPurchase = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the old activity.
    viewBack1.setOnClickListener(null);
    viewBack1 = null;
    viewShare1.setOnClickListener(null);
    viewShare1 = null;
    viewBack2.setOnClickListener(null);
    viewBack2 = null;
    viewShare2.setOnClickListener(null);
    viewShare2 = null;
    viewPurchase.setOnClickListener(null);
    viewPurchase = null;
  }
}
