/*
 * Binds etCode and tv_commit and sends tv_commit taps through a debouncing listener to
 * onViewClicked. unbind clears the fields and the listener, and throws if it is called twice.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class SchoolCommitActivity_ViewBinding implements Unbinder {
  private SchoolCommitActivity target;

  private View viewCommit;

  @UiThread
  public SchoolCommitActivity_ViewBinding(final SchoolCommitActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails at bind time, with the field name in the message.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewCommit = view;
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
    // Copying target to a local and nulling the field first means any second unbind reaches the
    // exception.
    SchoolCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tv_commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
