/*
 * Drives the sign-up screen: four text fields feed a button-state check on every edit, and one
 * click handler validates input, requests an SMS code and submits the registration.
 * ButterKnife.bind in onCreate must run before initTextWatchers, because the watchers are attached
 * to the bound fields. The registerEnabled flag written by updateRegisterButton gates the register
 * click. The codeSent flag is set only by the send-code branch and must be true before submission.
 * A successful register call stores the returned UserModel in UserSession, opens the finish-info
 * screen, posts a LoginMsgEvent on EventBus and closes this screen.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.SendCodeTimer;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.et_register_pwd1)
    EditText etRegisterPwd1;
    @BindView(R.id.iv_pwd_see1)
    ImageView ivPwdSee1;
    @BindView(R.id.et_register_pwd2)
    EditText etRegisterPwd2;
    @BindView(R.id.iv_pwd_see2)
    ImageView ivPwdSee2;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Track whether each password field shows plain text; both start false, so the first tap on an
     * eye icon reveals that field.
     */
    boolean pwd1Visible, pwd2Visible;
    /**
     * Set true when the send-code branch passes its length check and fires the request; only a
     * failed send-code request resets it, otherwise one tap satisfies the register-time check for
     * the life of the screen.
     */
    boolean codeSent;
    /**
     * The running send-code countdown, if any.
     */
    SendCodeTimer sendCodeTimer;
    /**
     * Mirrors whether all four fields are non-empty; updateRegisterButton keeps it in step, and
     * the register click reads it to ignore taps silently.
     */
    boolean registerEnabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_act);
        // The flags are applied only on KitKat (API 19) and newer; earlier versions keep the
        // default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Keep the window out of fullscreen and draw behind a translucent navigation bar
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Binding must come before initTextWatchers, otherwise the EditText fields are still null
        // when the listeners are attached.
        ButterKnife.bind(this);
        initTextWatchers();
    }

    @Override
    protected void onDestroy() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Attaches an afterTextChanged callback to all four inputs, so the register button's
     * background and registerEnabled follow every edit in any field.
     */
    private void initTextWatchers() {
        etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton();
            }
        });
        etRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton();
            }
        });
        etRegisterPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton();
            }
        });
        etRegisterPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton();
            }
        });
    }

    /**
     * Recomputes registerEnabled from emptiness only; length, format and matching checks are left
     * to the click handler. For example, phone "1", code "x" and two one-letter passwords enable
     * the button, and the click then rejects the short phone.
     */
    private void updateRegisterButton() {
        String phone = etRegisterPhone.getText().toString();
        String code = etRegisterCode.getText().toString();
        String pwd1 = etRegisterPwd1.getText().toString();
        String pwd2 = etRegisterPwd2.getText().toString();

        if (!StringUtils.isNotEmpty(phone)
                || !StringUtils.isNotEmpty(code)
                || !StringUtils.isNotEmpty(pwd1)
                || !StringUtils.isNotEmpty(pwd2)) {
            registerEnabled = false;
            // One background resource is used while any field is empty and the other once all are
            // filled; this is the only visual sign of the state.
            tvRegister.setBackgroundResource(R.drawable.elipse_theme_half_r50);
        } else {
            registerEnabled = true;
            tvRegister.setBackgroundResource(R.drawable.elipse_theme_r50);
        }
    }

    /**
     * One handler serves all six clickable views and dispatches on the view id; the binding class
     * wraps each view in a debouncing listener.
     */
    @OnClick({R.id.iv_close, R.id.tv_send_code, R.id.tv_register, R.id.iv_pwd_see1, R.id.iv_pwd_see2, R.id.tv_protecl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_send_code:
                // The phone check looks at length only: fewer than 11 characters shows a toast and
                // stops without sending, while 11 or more characters pass, including non-digits.
                if (etRegisterPhone.getText().length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    break;
                }
                // The flag is set before the request's outcome is known; a SendCodeTimer is then
                // started with 60 000 ms total, a 1000 ms interval and the send-code view.
                codeSent = true;
                sendCode(etRegisterPhone.getText().toString());
                sendCodeTimer = new SendCodeTimer(60 * 1000, 1000, tvSendCode);
                sendCodeTimer.start();
                break;
            case R.id.tv_register:
                // Taps while any field is empty do nothing and show no toast.
                if (!registerEnabled) {
                    break;
                }
                String phone = etRegisterPhone.getText().toString();
                // Only the code is trimmed; phone and passwords are sent as typed, so spaces count
                // toward their lengths and must match exactly.
                String code = etRegisterCode.getText().toString().trim();
                String pwd1 = etRegisterPwd1.getText().toString();
                String pwd2 = etRegisterPwd2.getText().toString();

                // Checks run in a fixed order, and the first failure shows its toast and returns:
                // phone length, code requested, code non-empty after trim, both passwords at least
                // 6, then equality. For example, "abcdef" and "abcdeg" pass the length check and
                // fail equality.
                if (phone.length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (!codeSent) {
                    ToastUtils.show("请获取验证码");
                    return;
                }
                // Needed alongside registerEnabled because a code of only spaces is non-empty for
                // the watcher but empty after the trim above.
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (pwd1.length() < 6 || pwd2.length() < 6) {
                    ToastUtils.show("密码至少6位数");
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtils.show("两次密码输入不一致");
                    return;
                }
                // Both passwords are passed on, because the API method takes them as separate
                // arguments.
                register(phone, code, pwd1, pwd2);

                break;
            case R.id.iv_pwd_see1:
                // Each eye icon flips its flag, then swaps the icon and the transformation method
                // together so the two stay in step.
                pwd1Visible = !pwd1Visible;
                if (pwd1Visible) {
                    ivPwdSee1.setImageResource(R.mipmap.login_pwd_see);
                    etRegisterPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwdSee1.setImageResource(R.mipmap.login_pwd_unsee);
                    etRegisterPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation change.
                etRegisterPwd1.setSelection(etRegisterPwd1.getText().length());
                break;
            case R.id.iv_pwd_see2:
                pwd2Visible = !pwd2Visible;
                if (pwd2Visible) {
                    ivPwdSee2.setImageResource(R.mipmap.login_pwd_see);
                    etRegisterPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwdSee2.setImageResource(R.mipmap.login_pwd_unsee);
                    etRegisterPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etRegisterPwd2.setSelection(etRegisterPwd2.getText().length());
                break;
            case R.id.tv_protecl:
                Navigator.launchAboutProtocol(context);
                break;
        }
    }

    /**
     * Requests a code for the phone with the fixed type "signup_mobile". On failure the message is
     * shown, codeSent is cleared and the countdown is ended so the user can request again.
     */
    private void sendCode(String phone) {
        ApiClient.INSTANCE.getApiService().sendSmsCode("signup_mobile",phone)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                        codeSent = false;
                        if (sendCodeTimer != null) {
                            sendCodeTimer.cancel();
                            sendCodeTimer.onFinish();
                        }
                    }
                });
    }

    /**
     * Shows the loading indicator before the call; both callbacks dismiss it, so it never outlives
     * a result.
     */
    private void register(String phone, String code, String pwd1, String pwd2) {
        showLoading(null);
        ApiClient.INSTANCE.getApiService().signUp(phone, code, pwd1, pwd2)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UserModel>() {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        // The session user is stored before the next screen is launched and before
                        // the LoginMsgEvent is passed on.
                        UserSession.getInstance().setUser(userModel);
                        dismissLoading();
                        Navigator.launchFinishInfo(context);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginMsgEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        dismissLoading();
                        // Shows the server message as-is; the screen stays open with its input so
                        // the user can retry.
                        ToastUtils.show(message);
                    }
                });
    }
}
