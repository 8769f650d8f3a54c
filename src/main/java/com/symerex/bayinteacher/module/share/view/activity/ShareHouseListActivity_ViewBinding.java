/*
 * Connects ShareHouseListActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout. The constructor finds each view by ID, assigns it to its field, and for each of
 * the six clickable views keeps a reference plus a debouncing listener that forwards to
 * onViewClicked. unbind nulls the activity's fields, removes those listeners, and throws if it is
 * called a second time.
 */
package com.symerex.bayinteacher.module.share.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class ShareHouseListActivity_ViewBinding implements Unbinder {
  /**
   * target becomes null in unbind, which is how a repeated unbind is detected.
   */
  private ShareHouseListActivity target;

  private View viewIvMenu;

  private View viewIvMenu2;

  private View viewTvSchool;

  private View viewTvSort;

  private View viewTvPrice;

  private View viewIvBack;

  @UiThread
  public ShareHouseListActivity_ViewBinding(ShareHouseListActivity target, View source) {
    this.target = target;

    View view;
    // The field names differ from the IDs: iv_menu fills ivSearch and iv_menu2 fills ivLoc. The
    // activity's switch uses the IDs.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_menu, "field 'ivSearch'", AppCompatImageView.class);
    viewIvMenu = view;
    // Each listener hands the clicked view to onViewClicked. The activity then branches on
    // view.getId(), so every ID wired here needs a case there or it falls to default.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu2, "field 'ivLoc' and method 'onViewClicked'");
    target.ivLoc = Utils.castView(view, R.id.iv_menu2, "field 'ivLoc'", AppCompatImageView.class);
    viewIvMenu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    viewTvSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recycler view gets a field only, with no listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    // iv_back is a click target with no activity field, so its view exists only in viewIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first. Any later unbind call then
    // hits the null check and throws.
    ShareHouseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.ivLoc = null;
    target.tvSchool = null;
    target.tvSort = null;
    target.tvPrice = null;
    target.mRecyclerView = null;

    // Listeners are removed through the saved views, because iv_back has no activity field through
    // which it could be reached.
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewIvMenu2.setOnClickListener(null);
    viewIvMenu2 = null;
    viewTvSchool.setOnClickListener(null);
    viewTvSchool = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
