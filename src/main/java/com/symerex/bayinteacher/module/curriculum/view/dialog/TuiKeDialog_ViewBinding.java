/*
 * Binds the three TextViews of TuiKeDialog from an inflated view by id and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails when a view is
 * missing or has another type. All three lookups happen in the constructor, which ButterKnife.bind
 * invokes.
 */
package com.symerex.bayinteacher.module.curriculum.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class TuiKeDialog_ViewBinding implements Unbinder {
  private TuiKeDialog target;

  @UiThread
  public TuiKeDialog_ViewBinding(TuiKeDialog target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiKeDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
