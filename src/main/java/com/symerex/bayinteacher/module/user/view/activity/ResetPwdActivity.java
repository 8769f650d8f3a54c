/*
 * Lets a user set a new password using the phone and code passed in through the intent extras
 * "phone" and "code". Two text watchers keep pwdValid and pwd2Valid updated and swap the confirm
 * button's background. The click handler checks length and equality again on its own before
 * calling resetPassword. On success the session user is cleared, a LoginMsgEvent is posted on
 * EventBus, every activity except the root is finished and the login screen
 * opens with the phone.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.symerex.bayinteacher.common.utils.AppManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;

public class ResetPwdActivity extends BaseActivity {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Read once from the intent in initData, null if the extra is absent, and sent unchanged with
     * the reset request.
     */
    String phone;
    private String code;
    /**
     * Button-look flags set by checkPwd and checkPwd2; they change only the background, not
     * whether the click is handled.
     */
    boolean pwdValid;
    boolean pwd2Valid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_resetpwd_act);
        ButterKnife.bind(this);

        // initData must run after bind because it attaches watchers to the bound fields.
        initData();
    }

    private void initData() {
        phone = getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkPwd();
            }
        });
        etPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkPwd2();
            }
        });
    }

    /**
     * Text of 6 or more characters sets pwdValid, and an empty field clears it. Text size is 18
     * with content and 14 when empty, and the button background is recomputed from both flags.
     */
    private void checkPwd() {
        String string = etPwd.getText().toString();
        if (StringUtils.isNotEmpty(string)) {
            pwdValid = string.length() >= 6;
            etPwd.setTextSize(18);
        } else {
            pwdValid = false;
            etPwd.setTextSize(14);
        }
        if (pwdValid && pwd2Valid) {
            tvLogin.setBackgroundResource(R.drawable.selector_login);
        } else {
            tvLogin.setBackgroundResource(R.drawable.send_login_bg);
        }
    }

    /**
     * Unlike checkPwd, any non-empty text sets pwd2Valid; length and match are checked only on
     * click.
     */
    private void checkPwd2() {
        String string = etPwd2.getText().toString();
        if (StringUtils.isNotEmpty(string)) {
            pwd2Valid = true;
            etPwd2.setTextSize(18);
        } else {
            pwd2Valid = false;
            etPwd2.setTextSize(14);
        }
        if (pwdValid && pwd2Valid) {
            tvLogin.setBackgroundResource(R.drawable.selector_login);
        } else {
            tvLogin.setBackgroundResource(R.drawable.send_login_bg);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_login:
                // A tap is dropped before any validation when FastClickChecker.isFastClick returns
                // true.
                if (FastClickChecker.isFastClick()) {
                    return;
                }
                // Both passwords are trimmed before the 6-character minimum is checked, so
                // surrounding spaces neither count nor reach the server. For example, " abc12 "
                // trims to "abc12", five characters, and is rejected.
                String pwd = etPwd.getText().toString().trim();
                String pwd2 = etPwd2.getText().toString().trim();
                if (pwd.length() < 6 || pwd2.length() < 6) {
                    ToastUtils.show("密码至少6位数");
                    break;
                }
                if (!pwd.equals(pwd2)) {
                    ToastUtils.show("两次输入密码不同");
                    break;
                }
                // Reached only when both trimmed passwords are at least 6 characters and equal.
                resetPassword(pwd, pwd2);
                break;
        }
    }

    private void resetPassword(String pwd, String pwd2) {
        showLoading(null);
        // phone and code come from the intent fields, not from this screen's inputs.
        ApiClient.INSTANCE.getApiService().resetPassword(phone, pwd, pwd2,code)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("设置成功");
                        dismissLoading();
                        // Order: clear the session, pass on the event, finish the other screens,
                        // then open login with the phone, so login starts from a signed-out state.
                        UserSession.getInstance().clearUser();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginMsgEvent());
                        AppManager.getInstance().finishAllExceptRoot();
                        Navigator.launchLogin(context,phone);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Dismisses loading and shows the server message; the fields keep their
                        // text for another attempt.
                        dismissLoading();
                        ToastUtils.show(message);
                    }
                });
    }
}
