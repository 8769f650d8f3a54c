/*
 * Binds ShopListActivity's recycler view and search box by id and routes clicks on the back and
 * clear icons to onViewClicked; unbind undoes both and fails if called twice.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  private View viewIvBack;

  private View viewIvClear;

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw at bind time if the layout lacks the id or holds a different view class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewIvClear = view;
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
    ShopListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etSearch = null;

    // Detaching the listeners drops the views' links back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
