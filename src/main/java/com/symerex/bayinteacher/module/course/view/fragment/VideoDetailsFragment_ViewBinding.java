/*
 * Connects a VideoDetailsFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type, stores it on the fragment and routes clicks on the
 * favourite icon to onClicks. unbind undoes all of this by nulling every field and removing that
 * click listener. Because the target is cleared on the first unbind, a second call throws.
 */
package com.symerex.bayinteacher.module.course.view.fragment;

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
import com.symerex.bayinteacher.R;

public class VideoDetailsFragment_ViewBinding implements Unbinder {
  private VideoDetailsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the favourite icon.
   */
  private View favoritesView;

  @UiThread
  public VideoDetailsFragment_ViewBinding(final VideoDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    // The favourite icon is looked up once and used for both the field and the click handler, so
    // the error message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_favorites, "field 'ivFavorites' and method 'onClicks'");
    target.ivFavorites = Utils.castView(view, R.id.iv_favorites, "field 'ivFavorites'", ImageView.class);
    favoritesView = view;
    // The debouncing listener only forwards taps to onClicks, which then applies its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks();
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherSchool = Utils.findRequiredViewAsType(source, R.id.tv_teacher_school, "field 'tvTeacherSchool'", TextView.class);
    target.tvVideoDate = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'tvVideoDate'", WebView.class);
    target.tvSchoolDate = Utils.findRequiredViewAsType(source, R.id.tv_school_date, "field 'tvSchoolDate'", WebView.class);
    target.tvTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_teacher_info, "field 'tvTeacherInfo'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.llSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    target.llLession = Utils.findRequiredViewAsType(source, R.id.ll_lession, "field 'llLession'", LinearLayout.class);
    target.tvSchoolType = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'tvSchoolType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsFragment target = this.target;
    // Guards against a second unbind, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVideoNum = null;
    target.tvStudyNum = null;
    target.ivFavorites = null;
    target.ivHead = null;
    target.tvTeacherName = null;
    target.tvTeacherSchool = null;
    target.tvVideoDate = null;
    target.tvSchoolDate = null;
    target.tvTeacherInfo = null;
    target.llInfo = null;
    target.llTeacher = null;
    target.llSchool = null;
    target.llLession = null;
    target.tvSchoolType = null;

    // Removing the listener drops its reference to the fragment, so the view can no longer call
    // onClicks.
    favoritesView.setOnClickListener(null);
    favoritesView = null;
  }
}
