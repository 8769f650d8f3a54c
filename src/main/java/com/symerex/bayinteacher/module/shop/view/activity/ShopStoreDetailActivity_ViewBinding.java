/*
 * Connects ShopStoreDetailActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id and assigns it to the activity. It also routes the
 * back, phone and more buttons to onViewClicked through debouncing click listeners. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.MyScrollView;

public class ShopStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ShopStoreDetailActivity target;

  /**
   * Button views are kept so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewPhone;

  private View viewMore;

  @UiThread
  public ShopStoreDetailActivity_ViewBinding(final ShopStoreDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is absent or of another type,
    // so the layout must hold every one of these ids.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.ivLg = Utils.findRequiredViewAsType(source, R.id.iv_lg, "field 'ivLg'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.tvSchoolContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'tvSchoolContent'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // A debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The phone button is routed to the same handler as the other two buttons.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewMore = view;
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
    ShopStoreDetailActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.scrollView = null;
    target.ivLg = null;
    target.tvStoreName = null;
    target.tvNum = null;
    target.imageView = null;
    target.tvSchoolContent = null;
    target.recyclerView = null;
    target.rl_title = null;
    target.rlLoading = null;

    // Listeners are removed so the button views no longer reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
