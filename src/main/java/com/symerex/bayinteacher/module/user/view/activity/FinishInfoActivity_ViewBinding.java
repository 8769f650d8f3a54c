/*
 * Connects FinishInfoActivity's fields to views in an inflated layout and wires up its click
 * handler. The constructor looks up each required view by id and casts it into the activity field.
 * For the three clickable views it also keeps a reference and installs a debouncing listener that
 * forwards to onViewClicked. unbind undoes this once: it clears the activity fields and detaches
 * the listeners through the kept references.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinishInfoActivity_ViewBinding implements Unbinder {
  private FinishInfoActivity target;

  private View viewTvMenu;

  private View viewIvHead;

  private View viewTvFinish;

  @UiThread
  public FinishInfoActivity_ViewBinding(final FinishInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view =  Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", AppCompatTextView.class);
    viewTvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =  Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name field has no click handler, so it is only looked up and cast, with no listener and
    // no kept reference.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view =  Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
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
    FinishInfoActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.ivHead = null;
    target.etName = null;
    target.tvFinish = null;

    // The kept view references let the listeners be removed even though the activity fields have
    // already been cleared.
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
