/*
 * Connects NewMsgActivity's recyclerView field to the view with id recyclerView inside the given
 * source view, and clears that field again on unbind.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class NewMsgActivity_ViewBinding implements Unbinder {
  private NewMsgActivity target;

  @UiThread
  public NewMsgActivity_ViewBinding(NewMsgActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
