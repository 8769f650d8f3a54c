/*
 * Connects a ShareDialog to its inflated layout. The constructor looks up the collect icon, the
 * collect label and the bottom row into the dialog's fields, and routes clicks on six action views
 * to onViewClicked. Each action view is kept in its own field so that unbind can remove its
 * listener. unbind releases everything once, and a second call throws.
 */
package com.symerex.bayinteacher.module.index.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private ShareDialog target;

  private View collectionView;

  private View cancelView;

  private View wechatView;

  private View pyqView;

  private View qqView;

  private View qzoneView;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout or the view has the
    // wrong type, so the layout and these fields must stay in step.
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    collectionView = view;
    // Every click listener is debounced so that rapid repeated taps do not start the same action
    // twice; all of them forward to the single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pyq, "method 'onViewClicked'");
    pyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qzone, "method 'onViewClicked'");
    qzoneView = view;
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
    ShareDialog target = this.target;
    // The target is cleared first, so calling unbind a second time fails here instead of touching
    // already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields means any later code that reaches them in the dialog sees
    // null.
    target.ivCollection = null;
    target.tv_collect = null;
    target.ll_bottom = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // dialog through their click handlers.
    collectionView.setOnClickListener(null);
    collectionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    pyqView.setOnClickListener(null);
    pyqView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
  }
}
