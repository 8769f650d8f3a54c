/*
 * Wires CourseSubscribeActivity's view fields to views found by id in the given root. Clicks on
 * the teacher row, the time row and the phone icon are routed to target.onClicks. The three
 * clickable views are also kept in fields of their own, so unbind can detach their listeners after
 * the activity's fields are cleared. unbind may run only once.
 */
package com.symerex.bayinteacher.module.user.view.activity;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;

public class CourseSubscribeActivity_ViewBinding implements Unbinder {
  private CourseSubscribeActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity's own field is already
   * null by then.
   */
  private View bespeakTeacherView;
  private View bespeakTimeView;
  private View phoneView;

  @UiThread
  public CourseSubscribeActivity_ViewBinding(CourseSubscribeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field, then given its
    // listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
    // The message names both the field and the click method, so a missing id shows which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.ll_bespeak_teacher, "field 'llBespeakTeacher' and method 'onClicks'");
    // castView throws if the view found is not a LinearLayout, so a wrong type fails at bind time
    // rather than on first use.
    target.llBespeakTeacher = Utils.castView(view, R.id.ll_bespeak_teacher, "field 'llBespeakTeacher'", LinearLayout.class);
    bespeakTeacherView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap opens the booking screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });

    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bespeak_time, "field 'llBespeakTime' and method 'onClicks'");
    target.llBespeakTime = Utils.castView(view, R.id.ll_bespeak_time, "field 'llBespeakTime'", LinearLayout.class);
    bespeakTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlSchool = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
    // view1 and view2 are bound as plain View, so no cast or type check is done for them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvZxing = Utils.findRequiredViewAsType(source, R.id.tv_zxing, "field 'tvZxing'", TextView.class);
    target.ivZxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'ivZxing'", ImageView.class);
    target.ivIsUse = Utils.findRequiredViewAsType(source, R.id.iv_isUse, "field 'ivIsUse'", ImageView.class);
    target.rlZxing = Utils.findRequiredViewAsType(source, R.id.rl_zxing, "field 'rlZxing'", RelativeLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.tvSchoolAddress = Utils.findRequiredViewAsType(source, R.id.tv_school_address, "field 'tvSchoolAddress'", TextView.class);
    target.tvVerifycode = Utils.findRequiredViewAsType(source, R.id.tv_verifycode, "field 'tvVerifycode'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTimeConfirm = Utils.findRequiredViewAsType(source, R.id.tv_time_confirm, "field 'tvTimeConfirm'", TextView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tvCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_code_info, "field 'tvCodeInfo'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The phone icon uses the same onClicks handler as the booking rows. onClicks tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClicks'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });

    // rlContent is the container the activity makes visible once course data has loaded.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSubscribeActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbind.
    target.tvTitle = null;
    target.ivCoverBig = null;
    target.llBespeakTeacher = null;
    target.tvTeacher = null;
    target.llBespeakTime = null;
    target.tvTime = null;
    target.rlSchool = null;
    target.view1 = null;
    target.tvSchool = null;
    target.llAddress = null;
    target.view2 = null;
    target.tvZxing = null;
    target.ivZxing = null;
    target.ivIsUse = null;
    target.rlZxing = null;
    target.llNum = null;
    target.tvSchoolAddress = null;
    target.tvVerifycode = null;
    target.tvTeacherName = null;
    target.tvTimeConfirm = null;
    target.tvStuName = null;
    target.llConfirm = null;
    target.ll_teacher = null;
    target.ll_time = null;
    target.tvCodeInfo = null;
    target.tvNumber = null;
    target.ivPhone = null;
    target.rlContent = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled above.
    bespeakTeacherView.setOnClickListener(null);
    bespeakTeacherView = null;
    bespeakTimeView.setOnClickListener(null);
    bespeakTimeView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
