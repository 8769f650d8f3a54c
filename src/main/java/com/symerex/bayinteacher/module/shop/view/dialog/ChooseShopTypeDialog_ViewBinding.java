/*
 * Connects ChooseShopTypeDialog to the views of its inflated layout. The constructor, reached
 * through ButterKnife.bind, fills each annotated field by id and wires the minus, plus and confirm
 * views to onViewClicked. Views that get a listener are also kept here so unbind can detach them,
 * and unbind reverses both steps once.
 */
package com.symerex.bayinteacher.module.shop.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ChooseShopTypeDialog_ViewBinding implements Unbinder {
  private ChooseShopTypeDialog target;

  private View ivNumReduceView;
  private View ivNumAddView;
  private View tvCommitView;

  @UiThread
  public ChooseShopTypeDialog_ViewBinding(ChooseShopTypeDialog target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is absent or the view has another type, so
    // a layout missing any of these ids cannot be bound.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    View view;
    // Clickable views are looked up first and cast second, so the same reference can be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_num_reduce, "field 'ivNumReduce' and method 'onViewClicked'");
    target.ivNumReduce = Utils.castView(view, R.id.iv_num_reduce, "field 'ivNumReduce'", ImageView.class);
    ivNumReduceView = view;
    // The debouncing listener drops a second click that arrives before the main thread has moved
    // on from the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_num_add, "field 'ivNumAdd' and method 'onViewClicked'");
    target.ivNumAdd = Utils.castView(view, R.id.iv_num_add, "field 'ivNumAdd'", ImageView.class);
    ivNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quoted text only appears in the error message when the view is missing.
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_¥'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseShopTypeDialog target = this.target;
    // A second unbind call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.tvNums = null;
    target.ivNumReduce = null;
    target.tvNum = null;
    target.ivNumAdd = null;
    target.lvType = null;
    target.tvCommit = null;
    target.tvSymbol = null;

    // Detaching the listeners removes the views' references to the dialog.
    ivNumReduceView.setOnClickListener(null);
    ivNumReduceView = null;
    ivNumAddView.setOnClickListener(null);
    ivNumAddView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
