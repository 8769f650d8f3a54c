/*
 * Fills AuthCommitActivity's code field, commit and type buttons and right menu from the source
 * view, and forwards clicks on the commit and type buttons to its onViewClicked. The two clickable
 * views are also kept here so unbind can detach their listeners after nulling the fields. A second
 * call to unbind throws.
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

public class AuthCommitActivity_ViewBinding implements Unbinder {
  private AuthCommitActivity target;

  private View viewCommit;

  private View viewType;

  @UiThread
  public AuthCommitActivity_ViewBinding(final AuthCommitActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The commit button is found once, cast into the activity's field and also kept in viewCommit
    // for unbind; a wrong class fails with the field named.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right menu gets no listener here, so this binding passes none of its taps to a handler.
    target.tv_right_menu = Utils.findRequiredViewAsType(source, R.id.tv_right_menu, "field 'tv_right_menu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCommitActivity target = this.target;
    // Because target is nulled just below, a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tv_commit = null;
    target.tv_type = null;
    target.tv_right_menu = null;

    // Clearing the listeners removes their captured reference to the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewType.setOnClickListener(null);
    viewType = null;
  }
}
