/*
 * Connects CurriculumDetailsActivity to its inflated layout through ButterKnife. The constructor
 * looks up each required view by id, casts it into the matching activity field, and routes clicks
 * on the back, share, purchase and collection views to onClicks. Clickable views are also kept in
 * private fields so that unbind can remove their listeners. unbind then drops every reference. The
 * binder can be unbound only once; a second unbind throws IllegalStateException.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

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

public class CurriculumDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CurriculumDetailsActivity target;

  /**
   * Clickable views are held only so that unbind can detach their listeners. For ll_purchase and
   * ll_collection, which have no activity field, these are the only references.
   */
  private View viewBack1;

  private View viewShare1;

  private View viewBack2;

  private View viewShare2;

  private View viewPurchase;

  private View viewCollection;

  @UiThread
  public CurriculumDetailsActivity_ViewBinding(CurriculumDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the source view, so
    // every listed id must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.iv_scroll_one_back1, "field 'ivScrollOneBack1' and method 'onClicks'");
    target.ivScrollOneBack1 = Utils.castView(view, R.id.iv_scroll_one_back1, "field 'ivScrollOneBack1'", ImageView.class);
    viewBack1 = view;
    // DebouncingOnClickListener hands the tap to doClick, and onClicks then switches on the view
    // id to choose the action.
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
    // Views without a click handler use findRequiredViewAsType, which finds and casts in a single
    // step.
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
    target.iv_favorites = Utils.findRequiredViewAsType(source, R.id.iv_favorites, "field 'iv_favorites'", ImageView.class);
    target.tlScrollOneTab = Utils.findRequiredViewAsType(source, R.id.tl_scroll_one_tab, "field 'tlScrollOneTab'", SlidingTabLayout.class);
    target.rlScrollOneTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_scroll_one_title2, "field 'rlScrollOneTitle2'", RelativeLayout.class);
    target.nsvScrollOneVp = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_one_vp, "field 'nsvScrollOneVp'", NoScrollViewPager.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // ll_purchase and ll_collection only get click routing, because the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_purchase, "method 'onClicks'");
    viewPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClicks'");
    viewCollection = view;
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
    CurriculumDetailsActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScrollOneBack1 = null;
    target.ivScrollOneShare1 = null;
    target.rlScrollOneTitle1 = null;
    target.ivScrollOneBack2 = null;
    target.ivScrollOneShare2 = null;
    target.iv_favorites = null;
    target.tlScrollOneTab = null;
    target.rlScrollOneTitle2 = null;
    target.nsvScrollOneVp = null;
    target.rl_content = null;

    // Listeners are removed so the views no longer hold callbacks into the activity through this
    // binder.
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
    viewCollection.setOnClickListener(null);
    viewCollection = null;
  }
}
