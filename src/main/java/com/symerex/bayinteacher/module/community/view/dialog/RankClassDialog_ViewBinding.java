/*
 * Looks up RankClassDialog's title text and list view by id in the inflated layout and assigns
 * them to its fields. unbind nulls both fields and can run only once; a second call throws
 * IllegalStateException.
 */
package com.symerex.bayinteacher.module.community.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class RankClassDialog_ViewBinding implements Unbinder {
  private RankClassDialog target;

  @UiThread
  public RankClassDialog_ViewBinding(RankClassDialog target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws with the quoted field name, so the layout ids and
    // these fields must stay in step.
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankClassDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.recyclerView = null;
  }
}
