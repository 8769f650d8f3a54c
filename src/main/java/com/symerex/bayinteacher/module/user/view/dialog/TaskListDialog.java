/*
 * Shows a bottom dialog with the user's level, experience progress and two task lists. The
 * constructor builds and binds the layout first, then starts two independent server requests. One
 * fills the level icons, labels and progress bar; the other splits the tasks between the daily and
 * advance RecyclerViews through TaskAdapter. Either reply may arrive first, and a failed request
 * leaves its views as the layout defines them.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.utils.LevelIconUtils;
import com.symerex.bayinteacher.module.user.model.MineLevelModel;
import com.symerex.bayinteacher.module.user.model.TaskModel;
import com.symerex.bayinteacher.module.user.view.adapter.TaskAdapter;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class TaskListDialog extends Dialog {
    @BindView(R.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R.id.tv_level1)
    TextView tvLevel1;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.iv_level2)
    ImageView ivLevel2;
    @BindView(R.id.tv_level2)
    TextView tvLevel2;
    @BindView(R.id.progress)
    ZzHorizontalProgressBar progress;
    @BindView(R.id.rv_daily)
    RecyclerView rv_daily;
    @BindView(R.id.rv_advance)
    RecyclerView rv_advance;

    /**
     * Kept for inflating, sizing and creating the adapters after construction.
     */
    Context context;

    public TaskListDialog(@NonNull Context context) {
        super(context, R.style.ButtomDialog);
        this.context = context;

        // The views must be bound before loadData, because the request callbacks write straight
        // into them.
        initView();
        loadData();

    }

    private void initView() {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_task_list, null);

        // Fills the @BindView fields from this view through TaskListDialog_ViewBinding.
        ButterKnife.bind(this, view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Height is three fifths of the screen, computed in integers with the multiply first: a
        // 1920 pixel screen gives 1920 * 3 / 5 = 1152.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(context) * 3 / 5);

        //recycler
        rv_daily.setFocusable(false);
        rv_daily.setFocusableInTouchMode(false);
        // Each list needs its own LinearLayoutManager, because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_daily.setLayoutManager(manager);

        rv_advance.setFocusable(false);
        rv_advance.setFocusableInTouchMode(false);
        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        rv_advance.setLayoutManager(manager2);


    }


    private void loadData() {
        ApiClient.INSTANCE.getApiService().getMineLevel(UserSession.getInstance().getSavedRegion()).compose(ApiClient.INSTANCE.applySchedulers()).
                subscribe(new BaseObserver<MineLevelModel>() {
                    @Override
                    public void onSuccess(MineLevelModel model) {
                        try {
                            // Labels read "Lv" plus the number, and the experience reads
                            // experience/max_points. For example, 30 and 100 give "30/100", with
                            // the bar at 30 of a maximum of 100.
                            tvLevel1.setText("Lv" + model.level);
                            tvLevel2.setText("Lv" + model.next_level);
                            tvExperience.setText(model.experience + "/" + model.max_points);
                            progress.setMax(model.max_points);
                            progress.setProgress(model.experience);

                            // LevelIconUtils chooses each icon from its level number.
                            LevelIconUtils.setLevelImage(model.level, ivLevel1);
                            LevelIconUtils.setLevelImage(model.next_level, ivLevel2);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });

        ApiClient.INSTANCE.getApiService().getTaskAdvance(UserSession.getInstance().getSavedRegion()).compose(ApiClient.INSTANCE.applySchedulers()).
                subscribe(new BaseObserver<List<TaskModel>>() {

                    @Override
                    public void onSuccess(List<TaskModel> models) {
                        try {
                            // Daily tasks are the ones the app acts on (task types 1 to 4, as
                            // TaskAdapter's buttons and the share and read credits use them).
                            List<TaskModel> daily = new ArrayList<>(), advance = new ArrayList<>();
                            // Each task goes to exactly one list by task_type. For example, types
                            // 1, 5 and 3 put the first and third in daily and the second in
                            // advance; types below 1, such as 0, also go to advance.
                            for (TaskModel task : models) {
                                (task.task_type >= 1 && task.task_type <= 4 ? daily : advance).add(task);
                            }
                            // Each list gets its own adapter over its own sublist, set once the
                            // reply arrives.
                            rv_daily.setAdapter(new TaskAdapter(context, daily));
                            TaskAdapter adapter = new TaskAdapter(context, advance);
                            rv_advance.setAdapter(adapter);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }
}
