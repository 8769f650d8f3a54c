/*
 * Runs a phone-number plus SMS-code form in one of two modes, chosen by the "type" intent extra.
 * Mode 0 recovers a password; mode 1 binds a phone number using the "custom_id" and "logType"
 * extras. Text watchers keep phoneValid and codeValid current and restyle the submit button, while
 * onViewClicked checks the input on tap, asks for a code through requestCode and starts a
 * 60-second countdown before handing off to submit. In mode 0 a passed server check opens the
 * reset-password screen; in mode 1 a successful bind stores the user in UserSession, posts
 * LoginMsgEvent and closes, except for one status code that asks the user and then resubmits with
 * flag "1".
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.SendCodeTimer;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ZpPhoneEditText;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;

import org.greenrobot.eventbus.EventBus;

public class RetrievePwdActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    ZpPhoneEditText etPhone;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.iv_log_close)
    ImageView ivLogClose;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * These flags are shared by the watchers and the click handler. codeSent turns true when a
     * code is requested and false again when that request fails.
     */
    boolean phoneValid, codeValid, codeSent;
    /**
     * The running send-code countdown, if any.
     */
    SendCodeTimer sendCodeTimer;
    /**
     * Selects the mode; only the values 0 and 1 are handled by the switches in this class.
     */
    int type;
    /**
     * Filled only in mode 1 and passed unchanged to bindPhone.
     */
    private String customId;
    private String logType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_retrievepwd_act);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        // A missing extra defaults to 0, the password-recovery mode.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                tv_type.setText("找回密码");
                break;
            case 1:
                tv_type.setText("绑定手机号");
                customId = getIntent().getStringExtra("custom_id");
                logType = getIntent().getStringExtra("logType");
                break;
        }
        //手机号
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPhoneInput();
            }
        });
        //验证码
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCodeInput();
            }
        });
    }

    /**
     * 验证码控制
     */
    private void checkCodeInput() {
        // The text is trimmed, so surrounding spaces do not count toward the 6-character minimum.
        String s = etCode.getText().toString().trim();
        if (StringUtils.isNotEmpty(s)) {
            // For example, "12345" leaves codeValid false and the button in its send_login_bg
            // look, while "123456" passes. The text size grows from 14 to 18 as soon as anything
            // is typed, whether or not the code is valid yet.
            codeValid = s.length() >= 6;
            etCode.setTextSize(18);
        } else {
            codeValid = false;
            etCode.setTextSize(14);
        }
        // Only the button's look depends on both flags; onViewClicked checks all input again
        // itself and does not read these flags.
        if (phoneValid && codeValid)
            tv_login.setBackgroundResource(R.drawable.selector_login);
        else
            tv_login.setBackgroundResource(R.drawable.send_login_bg);

    }

    /**
     * 手机号码控制
     */
    private void checkPhoneInput() {
        // Any non-empty text counts as valid here, unlike the 11-character check on tap. The clear
        // icon is shown only while there is text.
        if (StringUtils.isNotEmpty(etPhone.getNoSpaceText())) {
            phoneValid = true;
            etPhone.setTextSize(18);
            ivLogClose.setVisibility(View.VISIBLE);
        } else {
            phoneValid = false;
            etPhone.setTextSize(14);
            ivLogClose.setVisibility(View.GONE);
        }
        if (phoneValid && codeValid)
            tv_login.setBackgroundResource(R.drawable.selector_login);
        else
            tv_login.setBackgroundResource(R.drawable.send_login_bg);
    }

    @OnClick({R.id.iv_close, R.id.tv_send_code,
            R.id.tv_login, R.id.iv_log_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // In bind mode, closing first asks for confirmation. The negative button only
                // dismisses the dialog and leaves the screen open.
                if (type == 1) {
                    new AlertDialog.Builder(context)
                            .setTitle("提示").setMessage("登录尚未完成，是否继续?")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).setNegativeButton("继续登录", null).show();

                } else
                    finish();
                break;
            case R.id.iv_log_close:
                // Clearing the text fires the phone watcher, which hides this icon and resets the
                // button look.
                etPhone.setText("");
                break;
            case R.id.tv_send_code:
                // At least 11 characters are needed; longer input is not rejected here.
                if (etPhone.getNoSpaceText().length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                // The 60 s countdown starts at once so a second tap cannot send again; a failed
                // send ends it and clears codeSent.
                codeSent = true;
                requestCode(etPhone.getNoSpaceText());
                sendCodeTimer = new SendCodeTimer(60 * 1000, 1000, tvSendCode);
                sendCodeTimer.start();
                break;
            case R.id.tv_login:
                // Drops taps that FastClickChecker reports as too close together, so a double tap
                // cannot send two submissions.
                if (FastClickChecker.isFastClick())
                    return;
                String phone = etPhone.getNoSpaceText();
                if (phone.length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                // The order of checks decides which single toast is shown: phone length first,
                // then whether a code was requested, then an empty code, then a code under 6
                // characters.
                if (!codeSent) {
                    ToastUtils.show("请获取验证码");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (code.length() < 6) {
                    ToastUtils.show("验证码至少6位数");
                    return;
                }
                // The first attempt passes an empty flag; only the confirmation dialog in bind
                // mode resubmits with "1".
                submit(phone, code,"");
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void requestCode(String phone) {
        // Maps the mode to the SMS purpose sent to the server: "reset_password" for 0 and
        // "register" for 1.
        String codeType = "";
        switch (type) {
            case 0:
                codeType = "reset_password";
                break;
            case 1:
                codeType = "register";
                break;
        }
        ApiClient.INSTANCE.getApiService()
                .sendSmsCode(codeType, phone)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        ToastUtils.show(msg);
                        codeSent = false;
                        if (sendCodeTimer != null) {
                            sendCodeTimer.cancel();
                            sendCodeTimer.onFinish();
                        }
                    }
                });
    }

    /**
     * 提交验证码
     */
    private void submit(final String phone, final String code,String flag) {
        // The loading indicator is shown before either request; the callbacks below decide when to
        // dismiss it.
        showLoading(null);
        switch (type) {
            case 0:
                ApiClient.INSTANCE.getApiService()
                        .checkSmsCode(phone, code)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                dismissLoading();
                                // Forwards the phone and code, read back from the fields, to the
                                // reset-password screen. This activity is not finished, so it
                                // stays behind that screen.
                                Navigator.launchResetPwd(context, etPhone.getNoSpaceText(), etCode.getText().toString().trim());
                            }

                            @Override
                            public void onFailure(String errCode, String msg) {
                                dismissLoading();
                                ToastUtils.show(msg);
                            }
                        });
                break;
            case 1:
                ApiClient.INSTANCE.getApiService()
                        .bindPhone(phone, code, logType, customId,flag)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<UserModel>() {
                            @Override
                            public void onSuccess(UserModel userModel) {
                                // When status equals this fixed code, the server's msg is shown in
                                // a dialog. Confirming repeats the bind with flag "1"; cancelling
                                // does nothing more.
                                if (userModel.status.equals("1100028"))
                                {
                                    dismissLoading();
                                    new AlertDialog.Builder(context)
                                            .setTitle("提示").setMessage(userModel.msg)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The call reuses the captured phone and code, so the
                                                    // resubmission sends the same phone and code as the
                                                    // first attempt.
                                                    submit(phone, code, "1");

                                                }
                                            }).setNegativeButton("取消", null).show();

                                }
                                else {
                                    ToastUtils.show("绑定成功");
                                    // The user is saved before LoginMsgEvent is posted, so
                                    // subscribers receiving the event can already read it from
                                    // UserSession.
                                    UserSession.getInstance().setUser(userModel);
                                    dismissLoading();
                                    EventBus.getDefault().post(new LoginMsgEvent());
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(String errCode, String msg) {
                                dismissLoading();
                                ToastUtils.show(msg);
                            }
                        });
                break;
        }
    }
}
