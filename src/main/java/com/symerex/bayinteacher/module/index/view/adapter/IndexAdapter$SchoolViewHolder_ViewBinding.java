/*
 * Binds the school row holder's horizontal list, more link, title and two divider views from its
 * layout, and releases them in unbind.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class IndexAdapter$SchoolViewHolder_ViewBinding implements Unbinder {
  private IndexAdapter.SchoolViewHolder target;

  @UiThread
  public IndexAdapter$SchoolViewHolder_ViewBinding(IndexAdapter.SchoolViewHolder target,
      View source) {
    this.target = target;

    // The list is found under the gridview id but stored in recyclerView, so the layout id and
    // field name differ here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'recyclerView'", RecyclerView.class);
    // ll_more is looked up inside this holder's own source view, so the same id used by other row
    // layouts does not clash.
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.SchoolViewHolder target = this.target;
    // A second unbind throws because target is cleared before the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_more = null;
    target.viewTop = null;
    target.tvTitle = null;
    target.viewBottom = null;
  }
}
