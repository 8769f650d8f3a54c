/*
 * Binds RankActivity's ten view fields from the inflated layout. Clicks on the week tab, total
 * tab, rule text and task view all go to the one onViewClicked method, which tells them apart by
 * view id. Each clickable view is also kept here so unbind can detach its listener after the
 * activity's fields are nulled. unbind may run only once; a second call throws.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View tvRuleView;

  private View tvTotalRankView;

  private View tvWeekRankView;

  /**
   * The task view has no activity field, so this reference is the only way unbind can reach it.
   */
  private View tvTaskView;

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a missing id or a wrong view type fails with
    // the quoted field description.
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvNo1 = Utils.findRequiredViewAsType(source, R.id.tv_no1, "field 'tvNo1'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Clickable views are first found as plain View and then cast into the field, because the same
    // view also gets a listener and is kept below.
    view = Utils.findRequiredView(source, R.id.tv_week_rank, "field 'tvWeekRank' and method 'onViewClicked'");
    target.tvWeekRank = Utils.castView(view, R.id.tv_week_rank, "field 'tvWeekRank'", TextView.class);
    tvWeekRankView = view;
    // A debouncing listener ignores a second click that follows immediately, so one quick double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_rank, "field 'tvTotalRank' and method 'onViewClicked'");
    target.tvTotalRank = Utils.castView(view, R.id.tv_total_rank, "field 'tvTotalRank'", TextView.class);
    tvTotalRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain RecyclerView here, unlike the RefreshRecyclerView that the other list screens bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMineNo = Utils.findRequiredViewAsType(source, R.id.tv_mine_no, "field 'tvMineNo'", TextView.class);
    target.tvMineClass = Utils.findRequiredViewAsType(source, R.id.tv_mine_class, "field 'tvMineClass'", TextView.class);
    target.tvMineAct = Utils.findRequiredViewAsType(source, R.id.tv_mine_act, "field 'tvMineAct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because no field is bound for this id.
    view = Utils.findRequiredView(source, R.id.tv_task, "method 'onViewClicked'");
    tvTaskView = view;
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
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call hit the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled so the activity stops holding the layout's
    // views.
    target.tvSchoolName = null;
    target.tvNo1 = null;
    target.tvDate = null;
    target.tvWeekRank = null;
    target.tvTotalRank = null;
    target.recyclerView = null;
    target.tvMineNo = null;
    target.tvMineClass = null;
    target.tvMineAct = null;
    target.tvRule = null;

    // Removing the listeners means these views no longer hold listeners that refer to the
    // activity.
    tvWeekRankView.setOnClickListener(null);
    tvWeekRankView = null;
    tvTotalRankView.setOnClickListener(null);
    tvTotalRankView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvTaskView.setOnClickListener(null);
    tvTaskView = null;
  }
}
