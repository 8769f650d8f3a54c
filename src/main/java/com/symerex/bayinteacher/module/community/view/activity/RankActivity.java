/*
 * Shows a class ranking screen with week and total tabs, the top entry, the user's own standing
 * and a rule dialog. onCreate binds the views, registers on EventBus, gives the adapter the shared
 * weekRankings list and asks RankClassPresenter for data. The presenter answers through showRank,
 * which stores the model that every later click reads. Switching tabs refills that one list in
 * place and notifies the adapter. Any TaskActionEvent closes the screen.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.SharedCache;
import com.symerex.bayinteacher.common.views.CustomBottomDialog;
import com.symerex.bayinteacher.module.community.model.RankClassModel;
import com.symerex.bayinteacher.module.community.presenter.RankClassPresenter;
import com.symerex.bayinteacher.module.community.view.adapter.RankRvAdapter;
import com.symerex.bayinteacher.module.index.model.IndexTabSchoolModel;
import com.symerex.bayinteacher.module.user.model.TaskActionEvent;
import com.symerex.bayinteacher.module.user.view.dialog.TaskListDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankActivity extends BaseActivity implements RankClassPresenter.RankClassView {

    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_no1)
    TextView tvNo1;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week_rank)
    TextView tvWeekRank;
    @BindView(R.id.tv_total_rank)
    TextView tvTotalRank;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_mine_no)
    TextView tvMineNo;
    @BindView(R.id.tv_mine_class)
    TextView tvMineClass;
    @BindView(R.id.tv_mine_act)
    TextView tvMineAct;
    @BindView(R.id.tv_rule)
    TextView tvRule;


    /**
     * The last model given to showRank, and null until the presenter answers; tab and rule clicks
     * all read from it.
     */
    RankClassModel rankClassModel;
    RankRvAdapter adapter;
    /**
     * The adapter holds this same list instance, so both tabs clear and refill it rather than
     * replace it. Assigning a new list here would leave the adapter showing the old rows.
     */
    List<RankClassModel.WeekRank> weekRankings = new ArrayList<>();
    TaskListDialog taskDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_act);
        ButterKnife.bind(this);
        // Runs only on API 23 and above.
        if (Build.VERSION.SDK_INT > 22)
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // Paired with the unregister in onDestroy so the bus stops delivering to a finished
        // activity.
        EventBus.getDefault().register(this);
        initView();
        loadRank();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted it; any TaskActionEvent finishes this
     * screen, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskActionEvent event) {
        finish();
    }

    private void initView() {
        initTitleBar("\u516b\u97f3\u699c");
        // The school's name is kept as the school tab's name in the "custom" cache.
        tvSchoolName.setText(JSON.parseObject(SharedCache.getInstance(context).get("custom"), IndexTabSchoolModel.class).tab_name);
        // setFlags replaces the whole flag set, which also drops anti-aliasing, so the next line
        // turns it back on.
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRule.getPaint().setAntiAlias(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RankRvAdapter(context, weekRankings);
        recyclerView.setAdapter(adapter);
    }

    private void loadRank() {
        // A new presenter for each load, with this activity as the view that receives showRank.
        RankClassPresenter presenter = new RankClassPresenter(this);
        presenter.loadRankings();
    }


    @OnClick({R.id.tv_week_rank, R.id.tv_total_rank, R.id.tv_rule, R.id.tv_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_week_rank:
                try {
                    // The tapped tab gets the white drawable and the other tab the orange
                    // gradient; the total tab does the reverse.
                    tvWeekRank.setBackgroundResource(R.drawable.elispe_white_top_r10);
                    tvTotalRank.setBackgroundResource(R.drawable.gradient_orange_top_r10);
                    // Cleared before the null check, so when there is no week data the list
                    // empties and the adapter shows no rows.
                    weekRankings.clear();
                    if (rankClassModel != null && rankClassModel.rankings.week_rankings != null&&rankClassModel.rankings.week_rankings.size()>0) {
                        weekRankings.addAll(rankClassModel.rankings.week_rankings);
                        // No separator is added, e.g. grade_name "Class 2" shows as "No.1Class 2".
                        tvNo1.setText("No.1" + rankClassModel.rankings.week_rankings.get(0).grade_name);
                    }
                    adapter.notifyDataSetChanged();
                    // These lines sit outside the null check above. With no model yet, the
                    // exception goes to the catch, which only prints it, so the own-rank labels
                    // keep their previous text.
                    tvMineNo.setText("No." + rankClassModel.rankings.my_weed_rankings.class_paiming);
                    tvMineAct.setText(rankClassModel.rankings.my_weed_rankings.activity_total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_total_rank:
                try{
                    tvTotalRank.setBackgroundResource(R.drawable.elispe_white_top_r10);
                    tvWeekRank.setBackgroundResource(R.drawable.gradient_orange_top_r10);
                    weekRankings.clear();
                    // Same steps as the week tab, but reading total_rankings and my_total_rankings
                    // into the same list field.
                    if (rankClassModel != null && rankClassModel.rankings.total_rankings != null&&rankClassModel.rankings.total_rankings.size()>0) {
                        weekRankings.addAll(rankClassModel.rankings.total_rankings);
                        tvNo1.setText("No.1" + rankClassModel.rankings.total_rankings.get(0).grade_name);
                    }
                    adapter.notifyDataSetChanged();
                    tvMineNo.setText("No." + rankClassModel.rankings.my_total_rankings.class_paiming);
                    tvMineAct.setText(rankClassModel.rankings.my_total_rankings.activity_total);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.tv_rule:
                // Does nothing until a model that carries a regulation has arrived.
                if (rankClassModel != null && rankClassModel.regulation != null) {
                    CustomBottomDialog dialog = new CustomBottomDialog(context, rankClassModel.regulation.title, rankClassModel.regulation.regulation_content);
                    dialog.show();
                }
                break;
            case R.id.tv_task://任务榜
                // Each tap builds a new dialog, and the field keeps only the latest one.
                taskDialog = new TaskListDialog(this);
                taskDialog.show();
                break;
        }

    }

    @Override
    public void showRankings(RankClassModel rankClassModel) {
        // Stored even when null, so later tab clicks see the null as well.
        this.rankClassModel = rankClassModel;
        if (rankClassModel != null && rankClassModel.rankings != null) {
            if (rankClassModel.rankings.week_rankings != null&&rankClassModel.rankings.week_rankings.size()>0) {
                tvNo1.setText("No.1" + rankClassModel.rankings.week_rankings.get(0).grade_name);
                // Appends without clearing, so it relies on weekRankings being empty, which holds
                // for the single load that onCreate starts.
                weekRankings.addAll(rankClassModel.rankings.week_rankings);
                adapter.notifyDataSetChanged();
            }
            // The period reads as the prefix, then week_start, " - " and week_end; for example,
            // values A and B give the prefix followed by "A - B".
            tvDate.setText("\u699c\u5355\u5468\u671f:" + rankClassModel.rankings.week_start + " - " + rankClassModel.rankings.week_end);
            // The week figures are shown first, matching the week tab as the starting view.
            // tvMineClass is set only here; tab clicks leave it unchanged.
            tvMineNo.setText("No." + rankClassModel.rankings.my_weed_rankings.class_paiming);
            tvMineClass.setText(rankClassModel.rankings.my_rankings);
            tvMineAct.setText(rankClassModel.rankings.my_weed_rankings.activity_total);
        }
    }
}
