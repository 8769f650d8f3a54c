/*
 * Binds a ShareInstrumentBackDialog to its layout. The number field, the name text, the list and
 * the cancel and confirm images are looked up and assigned to the dialog, and both images route
 * debounced clicks to onViewClicked. unbind, allowed once, nulls those fields and removes both
 * listeners.
 */
package com.symerex.bayinteacher.module.share.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ShareInstrumentBackDialog_ViewBinding implements Unbinder {
  private ShareInstrumentBackDialog target;

  /**
   * Kept so unbind can still detach the click listeners after the dialog's image fields are
   * cleared.
   */
  private View cancelView;

  private View sureView;

  @UiThread
  public ShareInstrumentBackDialog_ViewBinding(ShareInstrumentBackDialog target, View source) {
    this.target = target;

    View view;
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_name_cancle, "field 'ivNameCancle' and method 'onViewClicked'");
    target.ivNameCancle = Utils.castView(view, R.id.iv_name_cancle, "field 'ivNameCancle'", ImageView.class);
    cancelView = view;
    // The clicked view is passed along so onViewClicked can tell cancel from confirm by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name_sure, "field 'ivNameSure' and method 'onViewClicked'");
    target.ivNameSure = Utils.castView(view, R.id.iv_name_sure, "field 'ivNameSure'", ImageView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Must be found before construction ends, because onCreateView uses lv_data and tvName right
    // after binding.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareInstrumentBackDialog target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNo = null;
    target.ivNameCancle = null;
    target.ivNameSure = null;
    target.tvName = null;
    target.lv_data = null;

    // Detaching the listeners keeps the views from holding the dialog through the anonymous
    // listener objects after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
