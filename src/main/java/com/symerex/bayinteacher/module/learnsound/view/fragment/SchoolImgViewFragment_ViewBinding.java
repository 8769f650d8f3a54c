/*
 * Connects SchoolImgViewFragment's webview, llContent and empty fields to the views with those ids
 * under the given root, and nulls all three in unbind. The fragment is held as target only until
 * unbind, so a second unbind finds it null and throws IllegalStateException.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class SchoolImgViewFragment_ViewBinding implements Unbinder {
  private SchoolImgViewFragment target;

  @UiThread
  public SchoolImgViewFragment_ViewBinding(SchoolImgViewFragment target, View source) {
    this.target = target;

    // The WebView here comes from the layout, so the view with this id must be a WebView or the
    // lookup fails naming field 'webview'.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolImgViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.llContent = null;
    target.empty = null;
  }
}
