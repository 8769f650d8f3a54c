/*
 * Connects CommentDialog's text field and send button to views in its inflated layout and routes
 * send clicks to onViewClicked. unbind undoes both the field assignments and the click listener.
 */
package com.symerex.bayinteacher.module.community.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View sendView;

  @UiThread
  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, which limits duplicate
    // comment requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMsg = null;
    target.tvSend = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
