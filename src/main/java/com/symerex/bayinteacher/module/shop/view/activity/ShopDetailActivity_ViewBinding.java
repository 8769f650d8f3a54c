/*
 * Wires ShopDetailActivity's fields and click handlers to the inflated layout. The constructor
 * looks up each view by id, stores it in the activity's field, and routes clicks on five ids to
 * onViewClicked through debouncing listeners. It keeps its own references to those clickable views
 * so that unbind can detach the listeners later. unbind clears the activity's fields and those
 * listeners, and it can run only once.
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

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.MyScrollView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ShopDetailActivity target;

  private View viewIvBack;

  private View viewIvMore;

  private View viewLlSchool;

  private View viewLlCollection;

  private View viewLlCommentMore;

  private View viewLlPurchase;

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the named class,
    // with the quoted field description in the message, so a mismatched layout fails at bind time.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchoolContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'tvSchoolContent'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", RecyclerView.class);
    target.ll_comment_more = Utils.findRequiredViewAsType(source, R.id.ll_comment_more, "field 'll_comment_more'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.iv_favorites = Utils.findRequiredViewAsType(source, R.id.iv_favorites, "field 'iv_favorites'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_act_price = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'tv_act_price'", TextView.class);
    target.tv_comment_total = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tv_comment_total'", TextView.class);
    target.tvYen = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv¥'", TextView.class);
    // Views that only take clicks are looked up without a type, since setOnClickListener is all
    // they need.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener suppresses a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'onViewClicked'");
    viewLlSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_more, "method 'onViewClicked'");
    viewLlCommentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase, "method 'onViewClicked'");
    viewLlPurchase = view;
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
    ShopDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.ll_content = null;
    target.rl_title = null;
    target.banner = null;
    target.scrollView = null;
    target.tvName = null;
    target.tvSchoolContent = null;
    target.recyclerView = null;
    target.rvLike = null;
    target.ll_comment_more = null;
    target.tvBuy = null;
    target.iv_favorites = null;
    target.tvPrice = null;
    target.tv_act_price = null;
    target.tv_comment_total = null;
    target.tvYen = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLlSchool.setOnClickListener(null);
    viewLlSchool = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
    viewLlCommentMore.setOnClickListener(null);
    viewLlCommentMore = null;
    viewLlPurchase.setOnClickListener(null);
    viewLlPurchase = null;
  }
}
