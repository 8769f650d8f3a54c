/*
 * Binds a phone number and password to the account given by the profile_id extra, using an SMS
 * code as proof. The user first requests a code, which sets codeSent and starts a 60-second timer
 * handed the send button. Then the user submits the phone, the code and two matching passwords. On
 * success the returned user is stored in UserSession, a LoginMsgEvent is posted and the screen
 * closes. Two eye icons switch each password field between masked and plain text on their own.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.SendCodeTimer;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_pwd_see)
    ImageView ivPwdSee;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.iv_pwd_see2)
    ImageView ivPwdSee2;

    /**
     * Read once in onCreate and sent with the bind request; it is null if the extra was absent.
     */
    String profileId;
    /**
     * The third-party login type ("weixin" or "qq") the bind is for, from the logType extra.
     */
    String logType;
    /**
     * Both flags start false, so the first tap on an eye icon switches its field to plain text.
     */
    boolean pwdVisible;
    boolean pwd2Visible;
    /**
     * Set true once the send button passes the length check, and reset to false if the code request
     * fails.
     */
    boolean codeSent;
    /**
     * The running send-code countdown, if any.
     */
    SendCodeTimer sendCodeTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_bind_act);
        ButterKnife.bind(this);
        profileId = getIntent().getStringExtra("profile_id");
        logType = getIntent().getStringExtra("logType");

        initTitle();
    }

    @Override
    protected void onDestroy() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    private void initTitle() {
        String title ="绑定手机号";
        initTitleBar(title);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_login, R.id.iv_pwd_see, R.id.iv_pwd_see2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only the length is checked here: fewer than 11 characters is rejected, and 11 or
                // more goes through.
                if (etPhone.getText().length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                codeSent = true;
                String mobile = etPhone.getText().toString().trim();
                sendCode(mobile);
                // The timer gets a total of 60000 ms and a 1000 ms step, so sixty one-second
                // ticks, and is handed tvSendCode.
                sendCodeTimer = new SendCodeTimer(60000L, 1000L, tvSendCode);
                sendCodeTimer.start();
                break;
            case R.id.tv_login:
                // A tap that FastClickChecker flags is ignored before any validation runs, so a
                // quick double tap cannot send two bind requests.
                if (FastClickChecker.isFastClick()) {
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                // Passwords are not trimmed, unlike the phone and the code, so spaces count toward
                // the 6-character minimum.
                String pwd = etPwd.getText().toString();
                String pwd2 = etPwd2.getText().toString();
                // The checks run in a fixed order and stop at the first failure with its own
                // toast: phone length, code requested, code entered, both passwords at least 6
                // characters, then passwords equal. For example, "abc123" and "abc124" pass the
                // length check and fail only on equality.
                if (phone.length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (!codeSent) {
                    ToastUtils.show("请获取验证码");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (pwd.length() < 6 || pwd2.length() < 6) {
                    ToastUtils.show("密码至少6位数");
                    return;
                }
                if (!pwd.equals(pwd2)) {
                    ToastUtils.show("两次密码输入不一致");
                    return;
                }
                bindPhone(phone, code, pwd, pwd2);
                break;
            case R.id.iv_pwd_see:
                // Each tap flips the flag: true shows the open-eye icon and plain text, false
                // shows the closed-eye icon and masked text.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    ivPwdSee.setImageResource(R.mipmap.login_pwd_see);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwdSee.setImageResource(R.mipmap.login_pwd_unsee);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //光标永远保持在文本末尾
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.iv_pwd_see2:
                pwd2Visible = !pwd2Visible;
                if (pwd2Visible) {
                    ivPwdSee2.setImageResource(R.mipmap.login_pwd_see);
                    etPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwdSee2.setImageResource(R.mipmap.login_pwd_unsee);
                    etPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //光标永远保持在文本末尾
                etPwd2.setSelection(etPwd2.getText().length());
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void sendCode(String mobile) {
        // A failure is shown to the user and clears codeSent; the countdown the caller started
        // does not depend on the reply.
        ApiClient.INSTANCE.getApi().sendSmsCode("signup_mobile", mobile)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(
                        new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object model) {

                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                codeSent = false;
                                ToastUtils.show(errorMsg);
                            }
                        });

    }

    /**
     * 绑定手机
     */
    private void bindPhone(String phone, String code, String pwd, String pwd2) {
        // The loading indicator is dismissed in both callbacks, so every outcome clears it.
        // ApiService's bindingphone route carries no password field, so pwd/pwd2 are checked above only.
        showLoading(null);
        ApiClient.INSTANCE.getApi().bindPhone(phone, code, logType, profileId, "")
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UserModel>() {
                    @Override
                    public void onSuccess(UserModel user) {
                        // The user is stored before the event is posted, so subscribers to
                        // LoginMsgEvent can already read the new user from UserSession.
                        UserSession.getInstance().setUser(user);
                        dismissLoading();
                        EventBus.getDefault().post(new LoginMsgEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        dismissLoading();
                        ToastUtils.show(errorMsg);
                    }
                });
    }
}
