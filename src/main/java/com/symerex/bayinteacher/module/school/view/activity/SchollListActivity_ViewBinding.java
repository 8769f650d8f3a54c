/*
 * Binds SchollListActivity's fields to views found by id under the source view and sends clicks on
 * five views (iv_menu, iv_menu2, iv_back, ll_grade and ll_area) through debouncing listeners to
 * target.onViewClicked, which switches on the view id. unbind() can run once: it clears the
 * fields, removes all five listeners and drops the target.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class SchollListActivity_ViewBinding implements Unbinder {
  private SchollListActivity target;

  /**
   * Each of these five views is kept only so unbind() can remove its click listener.
   */
  private View ivMenuView;

  private View ivMenu2View;

  private View ivBackView;

  private View llGradeView;

  private View llAreaView;

  @UiThread
  public SchollListActivity_ViewBinding(final SchollListActivity target, View source) {
    this.target = target;

    View view;
    // The view with id iv_menu goes into the field ivSearch, and iv_menu2 into ivLoc, so a change
    // to the ids or field names must keep the two sides matched.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_menu, "field 'ivSearch'", AppCompatImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu2, "field 'ivLoc' and method 'onViewClicked'");
    target.ivLoc = Utils.castView(view, R.id.iv_menu2, "field 'ivLoc'", AppCompatImageView.class);
    ivMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    // The back, grade and area views have no field on the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onViewClicked'");
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onViewClicked'");
    llAreaView = view;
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
    SchollListActivity target = this.target;
    // A second unbind() throws here before it can reach the nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.ivLoc = null;
    target.mRecyclerView = null;
    target.tvGrade = null;
    target.tvArea = null;
    target.ivGrade = null;
    target.ivArea = null;

    // All five listeners capture the activity, so each one is cleared before its view reference is
    // dropped.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivMenu2View.setOnClickListener(null);
    ivMenu2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
  }
}
