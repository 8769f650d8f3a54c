package com.symerex.bayinteacher.module.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

/**
 * Binding for the school notices fragment (and the system and trade fragments built on it): sets
 * mRecyclerView on bind and clears it on unbind.
 */
public class MyNewsSchoolFragment_ViewBinding implements Unbinder {
  private MyNewsSchoolFragment target;

  @UiThread
  public MyNewsSchoolFragment_ViewBinding(MyNewsSchoolFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
