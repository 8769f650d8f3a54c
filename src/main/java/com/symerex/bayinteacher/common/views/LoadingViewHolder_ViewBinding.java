/*
 * Attaches a LoadingViewHolder's tvEmpty field to the AppCompatTextView with id tv_empty in the
 * source view. unbind sets that field and the held target to null, and throws
 * IllegalStateException if called again.
 */
package com.symerex.bayinteacher.common.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class LoadingViewHolder_ViewBinding implements Unbinder {
  private LoadingViewHolder target;

  @UiThread
  public LoadingViewHolder_ViewBinding(LoadingViewHolder target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
  }
}
