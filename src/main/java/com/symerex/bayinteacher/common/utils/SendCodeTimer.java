/*
 * A countdown that shows the whole seconds left on a TextView and keeps it disabled, then
 * re-enables it with a retry label when time runs out. The caller must call start().
 */
package com.symerex.bayinteacher.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

// 自定义倒计时类，实现验证码获取后的倒计时，不可点击获取验证码的按钮，倒计时结束后可点击
public class SendCodeTimer extends CountDownTimer {
    TextView button;
    public SendCodeTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }
    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setEnabled(true);
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left shows as "59S".
        button.setText((millisUntilFinished / 1000) + "S");
        button.setEnabled(false);
    }
}
