/*
 * Binds a ModifyNameDialog's name field and its two image buttons. Both buttons get a debouncing
 * click listener that forwards to the dialog's onViewClicked, which switches on the view id.
 * unbind nulls the dialog's three fields, detaches both listeners, and throws if called a second
 * time.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ModifyNameDialog_ViewBinding implements Unbinder {
  private ModifyNameDialog target;

  private View ivNameCancleView;

  private View ivNameSureView;

  @UiThread
  public ModifyNameDialog_ViewBinding(final ModifyNameDialog target, View source) {
    this.target = target;

    View view;
    // The text field has no click handler, so it is found and cast in one step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_name_cancle, "field 'ivNameCancle' and method 'onViewClicked'");
    target.ivNameCancle = Utils.castView(view, R.id.iv_name_cancle, "field 'ivNameCancle'", ImageView.class);
    ivNameCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name_sure, "field 'ivNameSure' and method 'onViewClicked'");
    target.ivNameSure = Utils.castView(view, R.id.iv_name_sure, "field 'ivNameSure'", ImageView.class);
    ivNameSureView = view;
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
    ModifyNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.ivNameCancle = null;
    target.ivNameSure = null;

    // Listeners are cleared through the views stored here, because the dialog's own fields were
    // set to null just above.
    ivNameCancleView.setOnClickListener(null);
    ivNameCancleView = null;
    ivNameSureView.setOnClickListener(null);
    ivNameSureView = null;
  }
}
