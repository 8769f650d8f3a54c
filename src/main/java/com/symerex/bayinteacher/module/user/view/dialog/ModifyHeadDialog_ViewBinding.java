/*
 * Wires four views of a ModifyHeadDialog. For each id it finds the view in the given root, casts
 * it into the matching dialog field and attaches a debouncing click listener that calls the
 * dialog's onViewClicked with that view. The views are also kept here so unbind can detach the
 * listeners and null both sets of references. Each bind pairs with one unbind, since a second
 * unbind throws.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ModifyHeadDialog_ViewBinding implements Unbinder {
  private ModifyHeadDialog target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next three
   * fields.
   */
  private View ivHeadView;

  private View tvHeadView;

  private View ivHeadCancleView;

  private View ivHeadSureView;

  @UiThread
  public ModifyHeadDialog_ViewBinding(final ModifyHeadDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onViewClicked'");
    target.tvHead = Utils.castView(view, R.id.tv_head, "field 'tvHead'", TextView.class);
    tvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_cancle, "field 'ivHeadCancle' and method 'onViewClicked'");
    target.ivHeadCancle = Utils.castView(view, R.id.iv_head_cancle, "field 'ivHeadCancle'", ImageView.class);
    ivHeadCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_sure, "field 'ivHeadSure' and method 'onViewClicked'");
    target.ivHeadSure = Utils.castView(view, R.id.iv_head_sure, "field 'ivHeadSure'", ImageView.class);
    ivHeadSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyHeadDialog target = this.target;
    // Clearing target first makes a second call fail here, before it touches fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvHead = null;
    target.ivHeadCancle = null;
    target.ivHeadSure = null;

    // Removing the listeners drops the views' references back to the dialog.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvHeadView.setOnClickListener(null);
    tvHeadView = null;
    ivHeadCancleView.setOnClickListener(null);
    ivHeadCancleView = null;
    ivHeadSureView.setOnClickListener(null);
    ivHeadSureView = null;
  }
}
