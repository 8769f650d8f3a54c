/*
 * Connects the popular row holder to the nested RecyclerView found by id in its row view, and
 * detaches it again on unbind.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class CurriculumMainAdapter$PopularViewHolder_ViewBinding implements Unbinder {
  private CurriculumMainAdapter.PopularViewHolder target;

  @UiThread
  public CurriculumMainAdapter$PopularViewHolder_ViewBinding(
      CurriculumMainAdapter.PopularViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumMainAdapter.PopularViewHolder target = this.target;
    // Unbind works only once: the target reference is cleared first, so a second call finds null
    // and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
