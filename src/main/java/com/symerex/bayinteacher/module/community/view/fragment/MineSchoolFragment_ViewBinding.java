/*
 * Connects MineSchoolFragment's annotated fields and click handler to the views under a given
 * root. It looks up each required id and casts it to the field's type. For each of the seven
 * clickable ids it installs a debouncing listener that forwards to onViewClicked. It keeps the
 * target and the clicked views so that unbind can later null the fields and remove the listeners,
 * and unbind succeeds only once.
 */
package com.symerex.bayinteacher.module.community.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.NoScrollGridView;

public class MineSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field the marker that the bindings are cleared.
   */
  private MineSchoolFragment target;

  /**
   * These view references are held only so unbind can detach their listeners.
   */
  private View signView;
  private View rankView;
  private View actView;
  private View questionView;
  private View videoView;
  private View notifyView;
  private View ruleView;

  @UiThread
  public MineSchoolFragment_ViewBinding(final MineSchoolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or has another type. The
    // message names the field that failed.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    View view;
    // iv_sign is both a field and a click target, so one lookup serves both and the cast is done
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    signView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.gvSpecialCourse = Utils.findRequiredViewAsType(source, R.id.gv_special_course, "field 'gvSpecialCourse'", NoScrollGridView.class);
    // The remaining ids are only click targets; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'onViewClicked'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_act, "method 'onViewClicked'");
    actView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notify, "method 'onViewClicked'");
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSchoolFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.banner = null;
    target.tvAuthNum = null;
    target.ivSign = null;
    target.rvQuestion = null;
    target.gvSpecialCourse = null;

    // Clearing each listener drops the anonymous class that refers back to the fragment.
    signView.setOnClickListener(null);
    signView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    actView.setOnClickListener(null);
    actView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
