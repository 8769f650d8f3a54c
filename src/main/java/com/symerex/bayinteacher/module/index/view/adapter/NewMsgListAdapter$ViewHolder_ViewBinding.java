/*
 * Fills the five view fields of a NewMsgListAdapter.ViewHolder from its row view, and clears them
 * on unbind. The constructor resolves each id under source to the declared view type and stores it
 * in the holder. unbind releases the holder link and the views, and it throws if called again on
 * the same instance.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class NewMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewMsgListAdapter.ViewHolder target;

  @UiThread
  public NewMsgListAdapter$ViewHolder_ViewBinding(NewMsgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The layout must contain an ImageView at iv_isred, or construction throws with the quoted
    // field text.
    target.ivIsred = Utils.findRequiredViewAsType(source, R.id.iv_isred, "field 'ivIsred'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIsred = null;
    target.ivStart = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvInfo = null;
  }
}
