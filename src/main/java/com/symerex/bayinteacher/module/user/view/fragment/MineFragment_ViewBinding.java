/*
 * Wires MineFragment's layout to the fragment. The constructor looks up each required view by id,
 * stores it in the fragment's field, and attaches debouncing click listeners that forward to
 * click, or to onLoginClick for ll_setting. The view references kept here exist so unbind can
 * remove those listeners. unbind also sets every bound field to null and may run only once per
 * binding.
 */
package com.symerex.bayinteacher.module.user.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private MineFragment target;

  private View viewProfileAvatar;

  private View viewNoLog;

  private View viewRlName;

  private View viewVideo;

  private View viewFootprint;

  private View viewMyCollect;

  private View viewSetting;

  private View viewDelivery;

  /**
   * Holds the eight menu rows that have click handlers but no fragment field.
   */
  private final View[] viewRows;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, putting the description string
    // in its message; castView throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_profile_avatar, "field 'ivProfileAvatar' and method 'click'");
    target.ivProfileAvatar = Utils.castView(view, R.id.iv_profile_avatar, "field 'ivProfileAvatar'", CircleImageView.class);
    viewProfileAvatar = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_log, "field 'tvNoLog' and method 'click'");
    target.tvNoLog = Utils.castView(view, R.id.tv_no_log, "field 'tvNoLog'", TextView.class);
    viewNoLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'click'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'click'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_footprint, "field 'llFootprint' and method 'click'");
    target.llFootprint = Utils.castView(view, R.id.ll_footprint, "field 'llFootprint'", LinearLayout.class);
    viewFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect' and method 'click'");
    target.llMyCollect = Utils.castView(view, R.id.ll_my_collect, "field 'llMyCollect'", LinearLayout.class);
    viewMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Settings forwards to onLoginClick, which skips the login check done in click.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onLoginClick'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(
        );
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // ll_delivery has a click handler but no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.ll_delivery, "method 'click'");
    viewDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These ids must stay in step with the @OnClick list on click; each row passes the tapped view
    // so click can switch on its id.
    int[] rows = {R.id.ll_wallet, R.id.ll_coupon, R.id.ll_order, R.id.ll_my_course, R.id.ll_share_house, R.id.ll_limit, R.id.ll_level, R.id.ll_yinfu};
    viewRows = new View[rows.length];
    for (int i = 0; i < rows.length; i++) {
      viewRows[i] = Utils.findRequiredView(source, rows[i], "method 'click'");
      viewRows[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Stops a second unbind of the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the fragment keeps no views after onDestroyView.
    target.ivProfileAvatar = null;
    target.tvNoLog = null;
    target.tvName = null;
    target.rlHead = null;
    target.llName = null;
    target.rlName = null;
    target.llVideo = null;
    target.llFootprint = null;
    target.llMyCollect = null;
    target.llSetting = null;
    target.ivSex = null;
    target.tvUserType = null;

    // Listeners are removed so these views stop calling into the fragment.
    viewProfileAvatar.setOnClickListener(null);
    viewProfileAvatar = null;
    viewNoLog.setOnClickListener(null);
    viewNoLog = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewFootprint.setOnClickListener(null);
    viewFootprint = null;
    viewMyCollect.setOnClickListener(null);
    viewMyCollect = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewDelivery.setOnClickListener(null);
    viewDelivery = null;
    for (View row : viewRows) row.setOnClickListener(null);
  }
}
