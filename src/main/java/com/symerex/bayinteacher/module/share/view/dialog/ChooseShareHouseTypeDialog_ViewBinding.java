/*
 * Connects a ChooseShareHouseTypeDialog to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the dialog. It also routes
 * clicks on the commit text view to the dialog's no-argument onViewClicked. unbind reverses this
 * exactly once: it nulls the dialog's view fields and removes the click listener.
 */
package com.symerex.bayinteacher.module.share.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;

public class ChooseShareHouseTypeDialog_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the dialog's fields. It is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private ChooseShareHouseTypeDialog target;

  /**
   * Held apart from target.tvCommit so its click listener can still be removed after the dialog's
   * fields have been nulled.
   */
  private View commitView;

  @UiThread
  public ChooseShareHouseTypeDialog_ViewBinding(ChooseShareHouseTypeDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup throws if source lacks the id or the view has another
    // type. The message names the field, so the layout and the fields must stay in step.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tagType = Utils.findRequiredViewAsType(source, R.id.tag_type, "field 'tagType'", TagFlowLayout.class);
    target.tagChoseTime = Utils.findRequiredViewAsType(source, R.id.tag_chose_time, "field 'tagChoseTime'", TagFlowLayout.class);
    target.tagTime = Utils.findRequiredViewAsType(source, R.id.tag_time, "field 'tagTime'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseShareHouseTypeDialog target = this.target;
    // A second unbind throws instead of passing quietly, because the first one already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvNums = null;
    target.tvPrice = null;
    target.tvCommit = null;
    target.tagType = null;
    target.tagChoseTime = null;
    target.tagTime = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
