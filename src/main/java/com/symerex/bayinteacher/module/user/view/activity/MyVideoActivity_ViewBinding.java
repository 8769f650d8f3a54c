/*
 * Connects the views of MyVideoActivity's layout to its fields and sends clicks from six of them
 * to target.onClicks; unbind undoes all of it. The constructor looks up each id under the given
 * root, casts the view to the field's type and stores it on the activity. Clickable views are also
 * kept in this binder's own fields so unbind can detach their listeners later. All six listeners
 * share one handler, so onClicks must tell the views apart by id. unbind may run only once; a
 * second call throws.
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

import com.dinuscxj.progressbar.CircleProgressBar;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.video.MyVideoPlayerStandardImpl;

public class MyVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards, which is how a repeated unbind is detected.
   */
  private MyVideoActivity target;

  /**
   * The six view fields keep the clickable views themselves, because unbind must clear their
   * listeners after the activity's own fields have already been nulled.
   */
  private View viewTvRenewIntroduction;

  private View viewLlVideoStart;

  private View viewIvDeleteIntroduction;

  private View viewTvRenewSkill;

  private View viewLlVideoStartSkill;

  private View viewIvDeleteSkill;

  @UiThread
  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view is needed both for the typed field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_renew_introduction, "field 'tvRenewIntroduction' and method 'onClicks'");
    target.tvRenewIntroduction = Utils.castView(view, R.id.tv_renew_introduction, "field 'tvRenewIntroduction'", TextView.class);
    viewTvRenewIntroduction = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a fast double tap on renew or delete reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_start, "field 'llVideoStart' and method 'onClicks'");
    target.llVideoStart = Utils.castView(view, R.id.ll_video_start, "field 'llVideoStart'", LinearLayout.class);
    viewLlVideoStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Views that take no clicks are bound with the typed lookup only and need no binder field.
    target.ivVideoBack = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
    target.solidProgress = Utils.findRequiredViewAsType(source, R.id.solid_progress, "field 'solidProgress'", CircleProgressBar.class);
    target.rlVideoLoad = Utils.findRequiredViewAsType(source, R.id.rl_video_load, "field 'rlVideoLoad'", RelativeLayout.class);
    target.jzVideoIntroduction = Utils.findRequiredViewAsType(source, R.id.jz_video_introduction, "field 'jzVideoIntroduction'", MyVideoPlayerStandardImpl.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_introduction, "field 'ivDeleteIntroduction' and method 'onClicks'");
    target.ivDeleteIntroduction = Utils.castView(view, R.id.iv_delete_introduction, "field 'ivDeleteIntroduction'", ImageView.class);
    viewIvDeleteIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.rlVideoEnd = Utils.findRequiredViewAsType(source, R.id.rl_video_end, "field 'rlVideoEnd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_renew_skill, "field 'tvRenewSkill' and method 'onClicks'");
    target.tvRenewSkill = Utils.castView(view, R.id.tv_renew_skill, "field 'tvRenewSkill'", TextView.class);
    viewTvRenewSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_start_skill, "field 'llVideoStartSkill' and method 'onClicks'");
    target.llVideoStartSkill = Utils.castView(view, R.id.ll_video_start_skill, "field 'llVideoStartSkill'", LinearLayout.class);
    viewLlVideoStartSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.progressCircularSkill = Utils.findRequiredViewAsType(source, R.id.progress_circular_skill, "field 'progressCircularSkill'", CircleProgressBar.class);
    target.rlVideoLoadSkill = Utils.findRequiredViewAsType(source, R.id.rl_video_load_skill, "field 'rlVideoLoadSkill'", RelativeLayout.class);
    target.jzVideoSkill = Utils.findRequiredViewAsType(source, R.id.jz_video_skill, "field 'jzVideoSkill'", MyVideoPlayerStandardImpl.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_skill, "field 'ivDeleteSkill' and method 'onClicks'");
    target.ivDeleteSkill = Utils.castView(view, R.id.iv_delete_skill, "field 'ivDeleteSkill'", ImageView.class);
    viewIvDeleteSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.rlVideoEndSkill = Utils.findRequiredViewAsType(source, R.id.rl_video_end_skill, "field 'rlVideoEndSkill'", RelativeLayout.class);
    target.ivSkillBack = Utils.findRequiredViewAsType(source, R.id.iv_skill_back, "field 'ivSkillBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    // Because target is nulled on the next line, this check trips on any call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views once binding ends.
    target.tvRenewIntroduction = null;
    target.llVideoStart = null;
    target.ivVideoBack = null;
    target.solidProgress = null;
    target.rlVideoLoad = null;
    target.jzVideoIntroduction = null;
    target.ivDeleteIntroduction = null;
    target.rlVideoEnd = null;
    target.tvRenewSkill = null;
    target.llVideoStartSkill = null;
    target.progressCircularSkill = null;
    target.rlVideoLoadSkill = null;
    target.jzVideoSkill = null;
    target.ivDeleteSkill = null;
    target.rlVideoEndSkill = null;
    target.ivSkillBack = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture
    // target, so without this step the views would still hold the activity.
    viewTvRenewIntroduction.setOnClickListener(null);
    viewTvRenewIntroduction = null;
    viewLlVideoStart.setOnClickListener(null);
    viewLlVideoStart = null;
    viewIvDeleteIntroduction.setOnClickListener(null);
    viewIvDeleteIntroduction = null;
    viewTvRenewSkill.setOnClickListener(null);
    viewTvRenewSkill = null;
    viewLlVideoStartSkill.setOnClickListener(null);
    viewLlVideoStartSkill = null;
    viewIvDeleteSkill.setOnClickListener(null);
    viewIvDeleteSkill = null;
  }
}
