/*
 * Shows three switches for notification types and keeps each one in step with a boolean
 * preference. onCreate reads the stored values, using true for any key never written, and sets the
 * switches. Only then does it attach listeners, which write every change straight back to
 * preferences.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.suke.widget.SwitchButton;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.PrefsManager;

public class NotificationSettingActivity extends BaseActivity {

    @BindView(R.id.sb_sys)
    SwitchButton sbSys;
    @BindView(R.id.sb_deal)
    SwitchButton sbDeal;
    @BindView(R.id.sb_scholl)
    SwitchButton sbScholl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_notification_act);
        ButterKnife.bind(this);

        initTitleBar("通知");

        // A default of true means a fresh install shows all three notification types enabled.
        boolean sys = PrefsManager.getInstance().getBoolean2(AppConstants.notifySysKey, true);
        boolean deal = PrefsManager.getInstance().getBoolean2(AppConstants.notifyDealKey, true);
        boolean school = PrefsManager.getInstance().getBoolean2(AppConstants.notifySchoolKey, true);

        // The initial state is applied before the listeners exist, so setting it does not write
        // the just-read values back.
        sbSys.setChecked(sys);
        sbDeal.setChecked(deal);
        sbScholl.setChecked(school);

        sbSys.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each toggle is saved at once; there is no save step, so leaving the screen keeps
                // whatever was last toggled.
                PrefsManager.getInstance().putBoolean(AppConstants.notifySysKey, isChecked);
            }
        });

        sbDeal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PrefsManager.getInstance().putBoolean(AppConstants.notifyDealKey, isChecked);
            }
        });

        sbScholl.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PrefsManager.getInstance().putBoolean(AppConstants.notifySchoolKey, isChecked);
            }
        });
    }
}
