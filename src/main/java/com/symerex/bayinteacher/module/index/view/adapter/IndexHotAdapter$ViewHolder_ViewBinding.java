/*
 * Fills the five view fields of an IndexHotAdapter.ViewHolder from its row view, and clears them
 * again on unbind. The constructor looks each view up by id under source and stores it in the
 * matching holder field. unbind then drops those references along with the link to the holder. The
 * stored target is the only state the two methods share, so an instance can be unbound only once.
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

public class IndexHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexHotAdapter.ViewHolder target;

  @UiThread
  public IndexHotAdapter$ViewHolder_ViewBinding(IndexHotAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, and the quoted field text is used in the error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvViews = null;
    target.tvLikes = null;
  }
}
