/*
 * Connects a record row holder to its record text and its surrounding layout by id, and clears
 * both fields on unbind.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordAdapter.ViewHolder target;

  @UiThread
  public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, with the field named in the message, if the row has no view with this id or the view
    // is of another type.
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.ViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecord = null;
    target.llRecord = null;
  }
}
