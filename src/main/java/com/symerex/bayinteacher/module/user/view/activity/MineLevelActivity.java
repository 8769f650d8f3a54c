/*
 * Shows the signed-in user's level page. onCreate binds the views, tints the status bar on newer
 * platforms, sets the title, requests level data and shows the session avatar. When the response
 * arrives, the callback fills the current and next level labels and icons, the experience text and
 * the progress bar. It then builds a grid of nine reward entries, each unlocked or greyed by the
 * current level. The views are bound before loadLevels is called, so the callback always finds
 * them set.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.LevelIconUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.NoScrollGridView;
import com.symerex.bayinteacher.module.user.model.LevelModel;
import com.symerex.bayinteacher.module.user.model.MineLevelModel;
import com.symerex.bayinteacher.module.user.view.adapter.LevelAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Describe:我的等级
 */
public class MineLevelActivity extends BaseActivity {
    @BindView(R.id.iv_profile_avatar)
    CircleImageView ivProfileAvatar;
    @BindView(R.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R.id.tv_level1)
    TextView tvLevel1;
    @BindView(R.id.progress)
    ZzHorizontalProgressBar progress;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.iv_level2)
    ImageView ivLevel2;
    @BindView(R.id.tv_level2)
    TextView tvLevel2;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_level_act);
        ButterKnife.bind(this);

        // Runs only on API 23 and above (SDK_INT > 22); older platforms keep their default status
        // bar.
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.c_FFE19B), 0);
        }

        initTitleBar("我的等级");
        // Called after ButterKnife.bind because its callback writes to the bound fields.
        loadLevels();
        ImageLoader.display(UserSession.getInstance().getAvatarImg(), ivProfileAvatar);
    }

    private void loadLevels() {
        // Requests level data for the region saved in the session; compose applies the client's
        // scheduler setup before the observer subscribes.
        ApiClient.INSTANCE.service().getMineLevel(UserSession.getInstance().getSavedRegion())
            .compose(ApiClient.INSTANCE.applySchedulers())
            .subscribe(new BaseObserver<MineLevelModel>() {
                @Override
                public void onSuccess(MineLevelModel mineLevelModel) {
                    try {
                        tvLevel1.setText("Lv" + mineLevelModel.level);
                        tvLevel2.setText("Lv" + mineLevelModel.next_level);
                        // Shows experience as a fraction: experience 120 and max_points 300 give
                        // "120/300".
                        tvExperience.setText(mineLevelModel.experience + "/" + mineLevelModel.max_points);
                        // The max is set before the progress so the value is measured against the
                        // new range; with 120 of 300 the bar is 40% full.
                        progress.setMax(mineLevelModel.max_points);
                        progress.setProgress(mineLevelModel.experience);
                        LevelIconUtils.setLevelImage(mineLevelModel.level, ivLevel1);
                        LevelIconUtils.setLevelImage(mineLevelModel.next_level, ivLevel2);

                        // 各等级特权奖励
                        List<LevelModel> list = new ArrayList<>();
                        // Each row uses its unlocked icon once the current level reaches that
                        // row's level, otherwise the default icon. At level 4, rows Lv2 to Lv4 are
                        // unlocked and Lv5 to Lv10 stay default. Insertion order is the grid
                        // order.
                        list.add(new LevelModel(mineLevelModel.level >= 2 ? R.mipmap.icon_level2 : R.mipmap.icon_default_level2, "Lv2.专属徽章"));
                        list.add(new LevelModel(mineLevelModel.level >= 3 ? R.mipmap.icon_level3 : R.mipmap.icon_default_level3, "Lv3.音符x2"));
                        list.add(new LevelModel(mineLevelModel.level >= 4 ? R.mipmap.icon_level4 : R.mipmap.icon_default_level4, "Lv4.补签1次"));
                        list.add(new LevelModel(mineLevelModel.level >= 5 ? R.mipmap.icon_level5 : R.mipmap.icon_default_level5, "Lv5.经验x2"));
                        list.add(new LevelModel(mineLevelModel.level >= 6 ? R.mipmap.icon_level6 : R.mipmap.icon_default_level6, "Lv6.音符x3"));
                        list.add(new LevelModel(mineLevelModel.level >= 7 ? R.mipmap.icon_level7 : R.mipmap.icon_default_level7, "Lv7.补签2次"));
                        list.add(new LevelModel(mineLevelModel.level >= 8 ? R.mipmap.icon_level8 : R.mipmap.icon_default_level8, "Lv8.领取吉祥物"));
                        list.add(new LevelModel(mineLevelModel.level >= 9 ? R.mipmap.icon_level9 : R.mipmap.icon_default_level9, "Lv9.经验x3"));
                        list.add(new LevelModel(mineLevelModel.level >= 10 ? R.mipmap.icon_level10 : R.mipmap.icon_default_level10, "Lv10.乐器8折"));

                        // The adapter receives the whole list at once, so the grid is rebuilt in
                        // full on each successful response.
                        LevelAdapter adapter = new LevelAdapter(context, list);
                        gridview.setAdapter(adapter);
                    }
                    catch (Exception e) {
                        // An exception part way through is printed, and views already filled keep
                        // their new values.
                        e.printStackTrace();
                    }
                }

                // Failures change nothing, so the views keep their layout defaults.
                @Override
                public void onFailure(String code, String message) {

                }
            });
    }

}
