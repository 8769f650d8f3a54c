/*
 * Fills TeacherSubscribeActivity's RecyclerView field from the layout by id and clears it on
 * unbind. unbind can run only once; a second call throws IllegalStateException.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class TeacherSubscribeActivity_ViewBinding implements Unbinder {
  private TeacherSubscribeActivity target;

  @UiThread
  public TeacherSubscribeActivity_ViewBinding(TeacherSubscribeActivity target, View source) {
    this.target = target;

    // Fails if R.id.recyclerView is absent from the source view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSubscribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
