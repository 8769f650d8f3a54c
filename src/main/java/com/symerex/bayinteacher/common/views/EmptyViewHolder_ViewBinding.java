/*
 * Binds an EmptyViewHolder's text and image fields to the AppCompat views with ids tv_empty and
 * iv_empty inside the given source view. unbind clears both fields and the held target.
 */
package com.symerex.bayinteacher.common.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder target;

  @UiThread
  public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", AppCompatTextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyViewHolder target = this.target;
    // Clearing target before the fields are nulled makes any later unbind call throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.ivEmpty = null;
  }
}
