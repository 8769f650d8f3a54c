/*
 * Binds QuestionListActivity's views from an inflated layout and sends clicks on two of them to
 * the activity's single onViewClicked handler. The constructor looks up each required view, casts
 * it into the activity's field and keeps the raw view here. unbind can then detach that view's
 * listener after it has nulled the activity's fields. unbind clears both the fields and these kept
 * views, and it may run only once.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class QuestionListActivity_ViewBinding implements Unbinder {
  private QuestionListActivity target;

  /**
   * Held apart from target.tvMineQuestion2 because unbind nulls the activity's fields before it
   * detaches the listeners.
   */
  private View tvMineQuestion2View;

  private View llPutView;

  @UiThread
  public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout without
    // this view stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_mine_question2, "field 'tvMineQuestion2' and method 'onViewClicked'");
    target.tvMineQuestion2 = Utils.castView(view, R.id.tv_mine_question2, "field 'tvMineQuestion2'", TextView.class);
    tvMineQuestion2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_put, "field 'llPut' and method 'onViewClicked'");
    target.llPut = Utils.castView(view, R.id.ll_put, "field 'llPut'", LinearLayout.class);
    llPutView = view;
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
    QuestionListActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineQuestion2 = null;
    target.recyclerView = null;
    target.llPut = null;

    // Removing the listener means the view no longer holds the anonymous listener, which refers to
    // the activity.
    tvMineQuestion2View.setOnClickListener(null);
    tvMineQuestion2View = null;
    llPutView.setOnClickListener(null);
    llPutView = null;
  }
}
