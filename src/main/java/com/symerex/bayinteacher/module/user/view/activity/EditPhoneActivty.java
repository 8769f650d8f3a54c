/*
 * Changes the phone number bound to the account. The user enters the current password, the new
 * number and an SMS code. The code must be requested from this screen first, and the request is
 * refused if the number is under 11 digits or equals the one in the session. Submitting checks
 * each input in turn and then sends number, code and password together. On success the new number
 * is stored in preferences and the screen closes. A separate button switches the password field
 * between masked and plain text.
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
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.SendCodeTimer;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ZpPhoneEditText;

/**
 * 修改绑定手机号
 */
public class EditPhoneActivty extends BaseActivity {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_phone)
    ZpPhoneEditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_pwd_see)
    ImageView ivPwdSee;
    /**
     * Starts false, so the password begins masked; each tap on iv_pwd_see flips it.
     */
    boolean passwordVisible;
    /**
     * Set once a code request has gone out and never cleared, so one request lets the user submit
     * any number of times.
     */
    boolean codeSent;
    /**
     * The running send-code countdown, if any.
     */
    SendCodeTimer sendCodeTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_phone_act);
        ButterKnife.bind(this);
        initTitleBar("修改绑定手机号");
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {

    }

    @OnClick({R.id.iv_pwd_see, R.id.tv_new, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // getNoSpaceText is used for the length check, so formatting spaces in the field
                // do not count toward the 11 digits.
                if (etPhone.getNoSpaceText().length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (UserSession.getInstance().getTelephone().equals(etPhone.getNoSpaceText())) {
                    ToastUtils.show("新手机号与现在的手机号一致");
                    return;
                }
                // The flag and the 60-second countdown start without waiting for the server's
                // reply, whether the SMS was sent or not.
                codeSent = true;
                sendCode(etPhone.getNoSpaceText());
                // Counts down 60 seconds in 1-second steps on the send-code text.
                sendCodeTimer = new SendCodeTimer(60 * 1000, 1000, tvSendCode);
                sendCodeTimer.start();
                break;
            case R.id.iv_pwd_see:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivPwdSee.setImageResource(R.mipmap.login_pwd_see);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwdSee.setImageResource(R.mipmap.login_pwd_unsee);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                etPwd.setSelection(etPwd.getText().length());

                break;
            case R.id.tv_new: {
                // A submit tapped again too soon after the last one is dropped here.
                if (FastClickChecker.isFastClick()) {
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (pwd.length() == 0) {
                    ToastUtils.show("请输入密码");
                    return;
                }

                String phone = etPhone.getNoSpaceText();
                if (phone.length()<11){
                    ToastUtils.show("请输入正确的新手机号");
                    return;
                }
                // This check comes after the field checks, so a user who skips the code request
                // still sees the password and number errors first.
                if (!codeSent) {
                    ToastUtils.show("请获取验证码");
                    return;
                }

                String code = etCode.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                // The loading indicator is not shown before this call, but both callbacks dismiss
                // it. Only failure shows the server's message.
                ApiClient.INSTANCE.getApiService().modifyPhone(phone, code, pwd)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                dismissLoading();
                                ToastUtils.show("修改成功");
                                // Stores the new number without spaces under the shared phone key.
                                PrefsManager.getInstance().putString(AppConstants.userPhoneKey,phone);
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                dismissLoading();
                                ToastUtils.show(msg);
                            }
                        });
                break;
            }
        }
    }

    /**
     * Requests the SMS with the "modify_password" type. A failed request shows the server's
     * message.
     */
    private void sendCode(String phone) {
        ApiClient.INSTANCE.getApiService().sendSmsCode("modify_password", phone)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
