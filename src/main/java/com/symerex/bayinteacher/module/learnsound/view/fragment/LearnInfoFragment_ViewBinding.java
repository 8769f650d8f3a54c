/*
 * ButterKnife binder for LearnInfoFragment. The constructor looks up four views by id under the
 * given root and assigns them to the fragment's package-visible fields, and unbind nulls those
 * same fields. The target is dropped on unbind, so a second unbind throws IllegalStateException.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class LearnInfoFragment_ViewBinding implements Unbinder {
  private LearnInfoFragment target;

  @UiThread
  public LearnInfoFragment_ViewBinding(LearnInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or its view has another type, and the quoted field
    // name appears in the error message.
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", FrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.llCommentMore = Utils.findRequiredViewAsType(source, R.id.ll_comment_more, "field 'llCommentMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainer = null;
    target.llContent = null;
    target.empty = null;
    target.llCommentMore = null;
  }
}
