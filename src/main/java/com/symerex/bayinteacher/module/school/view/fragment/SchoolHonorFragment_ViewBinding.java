/*
 * Finds the four views of SchoolHonorFragment by id in an inflated root and assigns them to its
 * fields; unbind clears those fields and the stored target.
 */
package com.symerex.bayinteacher.module.school.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class SchoolHonorFragment_ViewBinding implements Unbinder {
  private SchoolHonorFragment target;

  @UiThread
  public SchoolHonorFragment_ViewBinding(SchoolHonorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.llCommentMore = Utils.findRequiredViewAsType(source, R.id.ll_comment_more, "field 'llCommentMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolHonorFragment target = this.target;
    // unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.empty = null;
    target.webview = null;
    target.llCommentMore = null;
  }
}
