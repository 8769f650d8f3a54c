/*
 * Binds the cover image and the title view of a collected-news row to the holder's fields by id,
 * and clears both fields on unbind. A missing or mistyped view makes the constructor throw with
 * the field's name.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class MyCollectionNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectionNewsAdapter.ViewHolder target;

  @UiThread
  public MyCollectionNewsAdapter$ViewHolder_ViewBinding(MyCollectionNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionNewsAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivTitle = null;
  }
}
