/*
 * Stores the fragment's recycler view, found by id, in its field and clears it again on unbind. A
 * second unbind throws because the target is already gone.
 */
package com.symerex.bayinteacher.module.course.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class VideoOtherFragment_ViewBinding implements Unbinder {
  private VideoOtherFragment target;

  @UiThread
  public VideoOtherFragment_ViewBinding(VideoOtherFragment target, View source) {
    this.target = target;

    // This fails at bind time if the layout has no recyclerView id holding a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
