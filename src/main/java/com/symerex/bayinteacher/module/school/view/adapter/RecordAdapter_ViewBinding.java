/*
 * Binds the adapter's own llRecord field to the ll_record view found in a given source view, and
 * sets it back to null on unbind, which may run only once.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class RecordAdapter_ViewBinding implements Unbinder {
  private RecordAdapter target;

  @UiThread
  public RecordAdapter_ViewBinding(RecordAdapter target, View source) {
    this.target = target;

    // Throws, naming the field, if source has no ll_record view or that view is not a
    // LinearLayout.
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRecord = null;
  }
}
