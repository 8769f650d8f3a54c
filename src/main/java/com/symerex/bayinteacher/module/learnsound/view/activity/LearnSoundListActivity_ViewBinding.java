/*
 * Binds a LearnSoundListActivity's view fields to the views under a source view and sends taps on
 * five views to one click handler. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. For clickable views it also keeps a private reference and attaches
 * a debouncing listener. unbind() undoes all of it: it nulls every activity field and detaches
 * every listener it added. It may run only once per binding.
 */
package com.symerex.bayinteacher.module.learnsound.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.ADTextView;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;

public class LearnSoundListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and a null value is how a second unbind() is
   * detected.
   */
  private LearnSoundListActivity target;

  /**
   * View references here are kept only so unbind() can detach the click listeners it set; the
   * activity never reads them.
   */
  private View viewIvMenu;

  private View viewTvAll;

  private View viewTvGrade;

  private View viewTvArea;

  private View viewLlCity;

  /**
   * Every lookup here is required: Utils throws if an id is missing from source or the view is not
   * of the requested class, and the quoted description names the field in that error.
   */
  @UiThread
  public LearnSoundListActivity_ViewBinding(final LearnSoundListActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    // Clickable views are fetched as a plain View and then cast, so the same instance becomes both
    // the activity field and the holder of the listener.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_menu, "field 'ivSearch'", AppCompatImageView.class);
    viewIvMenu = view;
    // All five listeners call the same onViewClicked, so that method must tell the views apart by
    // v.getId() (here iv_menu, tv_all, tv_grade, tv_area, ll_city).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener calls doClick only for a tap it lets through, so a rapid
        // repeated tap reaches onViewClicked just once.
        target.onViewClicked(v);
      }
    });
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", ADTextView.class);
    target.tvAround = Utils.findRequiredViewAsType(source, R.id.tv_around, "field 'tvAround'", TextView.class);
    target.rvAround = Utils.findRequiredViewAsType(source, R.id.rv_around, "field 'rvAround'", RecyclerView.class);
    target.llAround = Utils.findRequiredViewAsType(source, R.id.ll_around, "field 'llAround'", LinearLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    viewTvGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'llTable'", LinearLayout.class);
    target.rvLabels = Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'rvLabels'", RecyclerView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RefreshRecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.bannerDots = Utils.findRequiredViewAsType(source, R.id.banner_dots, "field 'bannerDots'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // ll_city has no activity field, only a click handler, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    viewLlCity = view;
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
    // A local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared just below.
    LearnSoundListActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any code touching them after unbind()
    // gets a NullPointerException.
    target.ivBack = null;
    target.title = null;
    target.ivSearch = null;
    target.llHeader = null;
    target.banner = null;
    target.switchView = null;
    target.tvAround = null;
    target.rvAround = null;
    target.llAround = null;
    target.tvClass = null;
    target.rvClass = null;
    target.llClass = null;
    target.tvAll = null;
    target.tvGrade = null;
    target.tvArea = null;
    target.llTable = null;
    target.rvLabels = null;
    target.rvData = null;
    target.coordinatorLayout = null;
    target.tvCity = null;
    target.ivGrade = null;
    target.ivArea = null;
    target.rvTag = null;
    target.bannerDots = null;
    target.appBar = null;

    // Clearing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvGrade.setOnClickListener(null);
    viewTvGrade = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
  }
}
