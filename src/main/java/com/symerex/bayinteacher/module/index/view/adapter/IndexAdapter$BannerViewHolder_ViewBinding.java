/*
 * Connects a banner row holder to its layout: the constructor looks up three views by id and
 * writes them into the holder's fields, then attaches debounced click listeners to four more views
 * that all forward to the holder's single onViewClicked handler. unbind reverses this and may run
 * only once per binding.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;

public class IndexAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private IndexAdapter.BannerViewHolder target;

  /**
   * The four clicked views are kept here only so unbind can remove their listeners; the holder
   * itself has no fields for them.
   */
  private View viewAuthentication;

  private View viewLookAgency;

  private View viewResume;

  private View viewMessage;

  @UiThread
  public IndexAdapter$BannerViewHolder_ViewBinding(final IndexAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // and the quoted text names the field or method in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerDots = Utils.findRequiredViewAsType(source, R.id.banner_dots, "field 'bannerDots'", LinearLayout.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_authentication, "method 'onViewClicked'");
    viewAuthentication = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lookagency, "method 'onViewClicked'");
    viewLookAgency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume, "method 'onViewClicked'");
    viewResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    viewMessage = view;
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
    IndexAdapter.BannerViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running on cleared fields; the
    // listeners are removed so the four views stop calling into the old holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.bannerDots = null;
    target.tvMsgNum = null;

    viewAuthentication.setOnClickListener(null);
    viewAuthentication = null;
    viewLookAgency.setOnClickListener(null);
    viewLookAgency = null;
    viewResume.setOnClickListener(null);
    viewResume = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
