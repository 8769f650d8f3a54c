/*
 * Connects the fragment's annotated view fields to views in the inflated layout and routes clicks
 * on the more-comments view to onViewClicked. The constructor fills each field from a required
 * lookup; unbind reverses this by clearing the fields and the click listener, and may run only
 * once.
 */
package com.symerex.bayinteacher.module.share.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class ShareDetailFragment_ViewBinding implements Unbinder {
  private ShareDetailFragment target;

  private View commentMoreView;

  @UiThread
  public ShareDetailFragment_ViewBinding(ShareDetailFragment target, View source) {
    // Kept so unbind can clear the fields; a null target marks the bindings as already cleared.
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvSchoolContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'tvSchoolContent'", WebView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_comment_total = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tv_comment_total'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click method; the text names them in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore' and method 'onViewClicked'");
    target.tvCommentMore = Utils.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
    // Kept so unbind can remove the click listener.
    commentMoreView = view;
    // Debounced so rapid repeated taps do not each trigger a page load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call fail at the check above.
    this.target = null;

    target.ll_content = null;
    target.tvSchoolContent = null;
    target.tvSize = null;
    target.tvPrice = null;
    target.tv_comment_total = null;
    target.recyclerView = null;
    target.tvCommentMore = null;

    // Removing the listener stops the view from keeping a reference to the fragment through it.
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
  }
}
