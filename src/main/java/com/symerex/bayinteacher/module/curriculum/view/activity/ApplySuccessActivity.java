/*
 * Confirmation screen shown after a drop request or a cancelled appointment. Type "退课" only sets
 * the titles. Any other type also starts a three-second countdown that updates tvInfo on each tick
 * and then opens the course list. Pausing the screen cancels the countdown, so no navigation
 * follows.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;

public class ApplySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private SkipCountDown skipTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        ButterKnife.bind(this);

        String type = getIntent().getStringExtra("type");
        if (type.equals("退课")) {
            initTitleBar("申请退课");
            tvTitle.setText("申请成功");
        } else {
            initTitleBar("取消成功");
            tvTitle.setText("取消成功");
            skipTimer = new SkipCountDown(3000, 1000);
            skipTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // skipTimer is null in the "退课" branch, hence the check.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    class SkipCountDown extends CountDownTimer {
        public SkipCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down and padded to two digits. For example, 1995 ms left
            // gives second 1 and the text "01s 跳转我的课程".
            int second = (int) (millisUntilFinished / 1000L);// 秒
            int ss = second % 60;
            int mm = second / 60 % 60;
            int hh = second / 3600;
            String hours = second / 3600 < 10 ? "0" + hh : hh + "";
            String minutes = second / 60 % 60 < 10 ? "0" + mm : mm + "";
            String seconds = second % 60 < 10 ? "0" + ss : ss + "";

            tvInfo.setText(seconds + "s" + " 跳转我的课程");
        }

        @Override
        public void onFinish() {
            tvInfo.setText("0s" + " 跳转我的课程");
            // Runs only if onPause did not cancel the timer first.
            Navigator.launchMyCourseList(ApplySuccessActivity.this);
        }
    }
}
