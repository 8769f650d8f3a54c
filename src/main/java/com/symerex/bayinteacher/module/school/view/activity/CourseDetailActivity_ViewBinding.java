/*
 * Connects CourseDetailActivity's view fields and click handler to its inflated layout. The
 * constructor finds each required view by id, casts it and stores it on the activity. It also
 * gives the back, favorites and more views debouncing listeners that all forward to onViewClicked,
 * which tells them apart by view id. unbind undoes all of this exactly once.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to detect a second unbind.
   */
  private CourseDetailActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewFavorites;

  private View viewMore;

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchoolContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'tvSchoolContent'", WebView.class);
    // iv_favorites is both a bound field and a click source, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_favorites, "field 'iv_favorites' and method 'onViewClicked'");
    target.iv_favorites = Utils.castView(view, R.id.iv_favorites, "field 'iv_favorites'", ImageView.class);
    viewFavorites = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // double tap invokes onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and more need only a listener, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind throws here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_content = null;
    target.banner = null;
    target.tvName = null;
    target.tvSchoolContent = null;
    target.iv_favorites = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the old
    // activity.
    viewFavorites.setOnClickListener(null);
    viewFavorites = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
