/*
 * Looks up each of the fragment's views by id in the given root view and stores it in the matching
 * fragment field, then sends taps on the phone text view to the fragment's onClicks method. The
 * constructor has to run on the UI thread before the fragment reads these fields. Each required
 * lookup throws an exception naming the field if the id is absent or the view has the wrong type.
 * unbind reverses every assignment and removes the click listener, and it can succeed only once.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.MyScrollView;

public class learnDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private learnDetailsFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the phone view and remove its
   * listener after the fragment's references are nulled.
   */
  private View viewTvPhone;

  @UiThread
  public learnDetailsFragment_ViewBinding(final learnDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    // Fetched as a plain View first so that one reference serves the field cast, the saved copy
    // and the listener below.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClicks'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    // The debouncing listener drops further taps that arrive before the main thread has handled
    // the first one, so one quick double tap does not run onClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks();
      }
    });
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.bannerDots = Utils.findRequiredViewAsType(source, R.id.banner_dots, "field 'bannerDots'", LinearLayout.class);
    target.ivSchoolImg = Utils.findRequiredViewAsType(source, R.id.iv_school_img, "field 'ivSchoolImg'", RoundedImageView.class);
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    learnDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call reaches the exception above instead
    // of clearing the fields again.
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tvMi = null;
    target.tvAddress = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.rlAddress = null;
    target.webview = null;
    target.llContent = null;
    target.scrollView = null;
    target.bannerDots = null;
    target.ivSchoolImg = null;
    target.tvMenu1 = null;
    target.tvMenu2 = null;

    // Removing the listener ends the view's hold on the anonymous listener, which refers to the
    // fragment.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
  }
}
