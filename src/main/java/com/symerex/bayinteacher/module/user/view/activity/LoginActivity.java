/*
 * Runs the login screen for three kinds of sign-in: phone plus password, phone plus SMS code, and
 * WeChat or QQ authorization. Three text watchers keep phoneValid, codeValid and pwdValid in step
 * with the input fields. They also restyle the login button whenever the phone is valid and either
 * credential is. A tap on the login button checks the network and the phone length, then sends the
 * request that matches passwordLoginMode. Each successful path stores the user in UserSession,
 * posts a LoginMsgEvent and finishes. The protocol link asks BannerPresenter for a URL, which
 * comes back through onBannerLoaded and is shown in a dialog.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.NetworkUtils;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.SendCodeTimer;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ZpPhoneEditText;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;
import com.symerex.bayinteacher.module.user.presenter.BannerPresenter;
import com.symerex.bayinteacher.module.user.view.dialog.AboutPriteclDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BannerCallback so the presenter built in onCreate can hand the protocol URL back to
 * onBannerLoaded.
 */
public class LoginActivity extends BaseActivity implements BannerPresenter.BannerCallback {
    @BindView(R.id.et_login_phone)
    ZpPhoneEditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.iv_pwd_see)
    ImageView ivPwdSee;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ll_et_pwd)
    LinearLayout llEtPwd;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_start_phone)
    TextView tvStartPhone;
    @BindView(R.id.iv_log_close)
    ImageView ivLogClose;
    @BindView(R.id.tv_start_pwd)
    TextView tvStartPwd;
    @BindView(R.id.tv_start_code)
    TextView tvStartCode;
    @BindView(R.id.ll_login_code)
    LinearLayout llLoginCode;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    /**
     * Flipped by each tap on iv_pwd_see; true shows the password as plain text.
     */
    boolean passwordVisible;// 是否显示密码
    /**
     * False means the SMS-code form is showing. onCreate sets it true when a phone extra arrives,
     * and tv_login_type flips it after swapping the forms.
     */
    boolean passwordLoginMode = false;//密码登录
    /**
     * Each flag is written only by its own update method and by the mode switchers. After a switch
     * both credential flags end up false, because the switcher clears one flag directly and
     * empties the other field, whose watcher then clears the other flag.
     */
    boolean phoneValid, codeValid, pwdValid;//登录可用状态
    private BannerPresenter presenter;
    /**
     * Holds "weixin" or "qq" and is sent to the server as the login type. It must be set before
     * getPlatformInfo is called, because loginWithThirdParty reads it in the completion callback.
     */
    String loginType;
    private AboutPriteclDialog protocolDialog;
    /**
     * The running send-code countdown, if any.
     */
    SendCodeTimer sendCodeTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_act);
        ButterKnife.bind(this);
        // The translucent navigation flag is only added on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        EventBus.getDefault().register(this);
        // An optional phone extra prefills the field and opens the screen in password mode.
        String phone = getIntent().getStringExtra("phone");

        if (StringUtils.isNotEmpty(phone)) {
            etLoginPhone.setText(phone);
            // Set by hand because the watchers are attached later in addTextWatchers, so the
            // setText above does not run updatePhoneState.
            phoneValid = true;
            etLoginPhone.setTextSize(18);
            etLoginPhone.setTextColor(getResources().getColor(R.color.c_bf3e4a59));
            // showPasswordLoginMode leaves the mode flag untouched, so the flag is set right after
            // to match the form now showing.
            showPasswordLoginMode();
            passwordLoginMode = true;
        }
        presenter = new BannerPresenter(this);
        // 注册
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(context, RegisterActivity.class)));
        // Registered last so that the prefill above triggers no watcher.
        addTextWatchers();
    }

    /**
     * Each watcher acts only in afterTextChanged and calls the matching update method. This
     * happens on every edit, including setText calls made by code.
     */
    private void addTextWatchers() {
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePhoneState();

            }
        });

        etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCodeState();
            }
        });

        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePwdState();
            }
        });
    }

    private void updatePhoneState() {
        // The phone counts as valid as soon as getNoSpaceText is non-empty. The 11-character check
        // happens only on click, so a single digit already makes phoneValid true.
        if (StringUtils.isNotEmpty(etLoginPhone.getNoSpaceText())) {
            phoneValid = true;
            tvStartPhone.setVisibility(View.VISIBLE);
            etLoginPhone.setTextSize(18);
            ivLogClose.setVisibility(View.VISIBLE);
        } else {
            phoneValid = false;
            tvStartPhone.setVisibility(View.GONE);
            etLoginPhone.setTextSize(14);
            ivLogClose.setVisibility(View.GONE);
        }
        // Button rule shared by all three update methods: the active background appears when the
        // phone is valid and at least one credential flag is set. For example, a phone number plus
        // the code "1234" gives selector_login.
        if (phoneValid && (codeValid || pwdValid)) {
            tvLogin.setBackgroundResource(R.drawable.selector_login);
        } else {
            tvLogin.setBackgroundResource(R.drawable.send_login_bg);
        }
    }

    private void updateCodeState() {
        // Any non-empty code counts as valid, whatever its length.
        if (StringUtils.isNotEmpty(etLoginCode.getText().toString())) {
            codeValid = true;
            tvStartCode.setVisibility(View.VISIBLE);
            etLoginCode.setTextSize(18);
        } else {
            codeValid = false;
            tvStartCode.setVisibility(View.GONE);
            etLoginCode.setTextSize(14);
        }
        if (phoneValid && (codeValid || pwdValid)) {
            tvLogin.setBackgroundResource(R.drawable.selector_login);
        } else {
            tvLogin.setBackgroundResource(R.drawable.send_login_bg);
        }
    }

    private void updatePwdState() {
        String pwd = etLoginPwd.getText().toString();
        if (StringUtils.isNotEmpty(pwd)) {
            // Six or more characters set pwdValid; for example "abcdef" qualifies while "abc" does
            // not set it. The label and the larger font appear for any non-empty text.
            pwdValid = pwd.length() >= 6;
            tvStartPwd.setVisibility(View.VISIBLE);
            etLoginPwd.setTextSize(18);
        } else {
            pwdValid = false;
            tvStartPwd.setVisibility(View.GONE);
            etLoginPwd.setTextSize(14);
        }
        if (phoneValid && (codeValid || pwdValid)) {
            tvLogin.setBackgroundResource(R.drawable.selector_login);
        } else {
            tvLogin.setBackgroundResource(R.drawable.send_login_bg);
        }
    }

    /**
     * Runs on the main thread and closes the screen only when UserSession holds a non-empty saved
     * region.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginMsgEvent event) {
        if (StringUtils.isNotEmpty(UserSession.getInstance().getSavedRegion())) {
            finish();
        }
    }

    /**
     * One handler for every click bound in LoginActivity_ViewBinding, dispatched by view id.
     */
    @OnClick({R.id.iv_close, R.id.tv_protecl, R.id.ll_login_weixin, R.id.ll_login_qq, R.id.iv_pwd_see, R.id.tv_send_code, R.id.tv_login_type, R.id.tv_forget_pwd, R.id.tv_login, R.id.iv_log_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                Navigator.launchRetrievePwdByType(context, 0);//找回密码
                break;
            case R.id.iv_close:
                finish();
                break;
            // 清空手机号
            case R.id.iv_log_close:
                // Emptying the field fires the phone watcher, which clears phoneValid and hides
                // this clear icon.
                etLoginPhone.setText("");
                break;
            //执行登录
            case R.id.tv_login:
                // A tap with no valid phone does nothing.
                if (!phoneValid) return;
                // The login goes ahead only when exactly one of pwdValid and codeValid is true.
                // Both false or both true leave the tap without effect.
                if ((pwdValid && !codeValid) || (codeValid && !pwdValid)) {
                    if (NetworkUtils.getNetworkState() == NetworkUtils.NetworkState.NETWORK_NO) {
                        ToastUtils.show("当前无网络状态");
                        return;
                    }
                    String phone = etLoginPhone.getNoSpaceText();
                    // The text from getNoSpaceText must be at least 11 characters; a 10-character
                    // value gets the toast and sends nothing.
                    if (phone.length() < 11) {
                        ToastUtils.show("请输入正确的手机号");
                        return;
                    }
                    // The request is chosen by passwordLoginMode, not by which flag is set. Each
                    // branch checks its own field for emptiness once more.
                    if (passwordLoginMode) {
                        String pwd = etLoginPwd.getText().toString();
                        if (StringUtils.isEmpty(pwd)) {
                            ToastUtils.show("请输入密码");
                            return;
                        }
                        loginWithPassword(phone, pwd);
                    } else {
                        String code = etLoginCode.getText().toString();
                        if (StringUtils.isEmpty(code)) {
                            ToastUtils.show("请输入验证码");
                            return;
                        }
                        loginWithCode(phone, code);
                    }

                } else {
                    return;
                }
                break;
            // 密码登录/手机快捷登录
            case R.id.tv_login_type:
                // Swaps the visible form. Both credential flags are cleared there, so the button
                // is reset to the inactive background before the mode flag is flipped.
                if (passwordLoginMode) {
                    showCodeLoginMode();
                } else {
                    showPasswordLoginMode();
                }
                tvLogin.setBackgroundResource(R.drawable.send_login_bg);
                passwordLoginMode = !passwordLoginMode;
                break;
            // 发送短信验证码
            case R.id.tv_send_code:
                String phone = etLoginPhone.getNoSpaceText();
                // Same 11-character rule as the login button, checked before any request is sent.
                if (phone.length() < 11) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                sendVerifyCode(etLoginPhone.getNoSpaceText());
                // A 60-second countdown with 1-second ticks runs on tvSendCode. It starts right
                // after the request is issued, whatever the request returns.
                sendCodeTimer = new SendCodeTimer(60 * 1000, 1000, tvSendCode);
                sendCodeTimer.start();
                break;
            // 密码是否显示
            case R.id.iv_pwd_see:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    ivPwdSee.setImageResource(R.mipmap.log_in_button_privacy_nor);
                    // HideReturnsTransformationMethod shows the text in the clear;
                    // PasswordTransformationMethod masks it again.
                    etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    ivPwdSee.setImageResource(R.mipmap.log_in_button_privacy_sel);
                    etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                etLoginPwd.setSelection(etLoginPwd.getText().length());
                break;
            // 微信登录
            case R.id.ll_login_weixin:
                // loginType is set before authorization starts, because authListener's completion
                // path reads it.
                loginType = "weixin";
                UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            //QQ登录
            case R.id.ll_login_qq:
                loginType = "qq";
                UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_protecl:
                // Returns early when FastClickChecker.isFastClick() reports true.
                if (FastClickChecker.isFastClick()) {
                    return;
                }
                // Requests the protocol URL for AppConstants.codeEleven; the result arrives in
                // onBannerLoaded.
                presenter.loadBanner(AppConstants.codeEleven);
                break;
        }
    }

    /**
     * Shows the code row and hides the password row and the forgot-password link. Emptying the
     * code field fires its watcher, which clears codeValid.
     */
    private void showCodeLoginMode() {
        llLoginCode.setVisibility(View.VISIBLE);
        tvLoginType.setText("密码登录");
        etLoginCode.setText("");
        pwdValid = false;

        llEtPwd.setVisibility(View.GONE);
        tv_forget_pwd.setVisibility(View.GONE);
    }

    /**
     * Mirror of showCodeLoginMode: shows the password row and the forgot-password link, empties
     * the password field and clears codeValid.
     */
    private void showPasswordLoginMode() {
        llLoginCode.setVisibility(View.GONE);
        tvLoginType.setText("手机快捷登录");
        etLoginPwd.setText("");
        codeValid = false;

        llEtPwd.setVisibility(View.VISIBLE);
        tv_forget_pwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the WeChat or QQ authorization started by
        // getPlatformInfo can report back to authListener.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading view when authorization starts. Completion hands the returned map to
     * loginWithThirdParty; error and cancel only dismiss the loading view.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading(null);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // dismissLoading runs as soon as loginWithThirdParty returns, before the server reply
            // arrives.
            loginWithThirdParty(map);
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissLoading();
            // Any exception thrown while reading or trimming the message is swallowed, so this
            // callback never throws.
            try {
                String msg = throwable.getMessage();
                if (msg == null) {
                    ToastUtils.show("登录失败");
                    return;
                }
                // Keeps only the first two space-separated words of a longer message; for example
                // "a b c d" becomes "a b". A message of one or two words is shown whole.
                if (msg.contains(" ")) {
                    String[] strings = msg.split(" ");
                    if (strings.length > 2) {
                        msg = strings[0] + " " + strings[1];
                    }
                }
                ToastUtils.show("登录失败：" + msg);
            } catch (Exception ignored) {

            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissLoading();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the UMShareAPI resources tied to this context when the screen is destroyed.
        UMShareAPI.get(context).release();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

    /**
     * Sends the third-party identity to the server. A null map is ignored.
     */
    private void loginWithThirdParty(Map<String, String> map) {
        if (map == null) {
            return;
        }
        String threeId = map.get("openid");
        String threeToken = map.get("accessToken");
        String unionId = "";
        // Only WeChat, with a non-empty unionid, uses unionid as the identifier. QQ, or WeChat
        // without a unionid, falls back to openid.
        if (map.containsKey("unionid") && StringUtils.isNotEmpty(map.get("unionid"))
                && loginType.equals("weixin")) {
            unionId = map.get("unionid");

        } else {
            unionId = threeId;
        }
        ApiClient.INSTANCE.getService()
                .loginByThirdParty(unionId, loginType, threeToken)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        try {
                            // A reply containing custom_id opens launchRetrievePwd with that id
                            // and loginType, and this screen stays open. Any other reply is parsed
                            // into a UserModel and follows the same success path as the other
                            // logins.
                            if (json.containsKey("custom_id")) {
                                int customId = json.getIntValue("custom_id");
                                Navigator.launchRetrievePwd(context, String.valueOf(customId), loginType);
                            } else if (json.containsKey("profile_id")) {
                                // A third-party profile that still needs a phone and password.
                                startActivity(new Intent(context, BindPhoneActivity.class).putExtra("profile_id", json.getString("profile_id")).putExtra("logType", loginType));
                            } else {

                                UserModel user = JSON.parseObject(json.toJSONString(), UserModel.class);
                                UserSession.getInstance().setUser(user);
                                dismissLoading();
                                EventBus.getDefault().post(new LoginMsgEvent());
                                finish();
                            }
                        } catch (Exception ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }


                    }

                    @Override
                    public void onFailure(String code, String error) {
                        // Hides the loading view and shows the server's error text as a toast.
                        dismissLoading();
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Shows the loading view, then on success stores the user, posts LoginMsgEvent and finishes.
     * The event is also delivered to onMessage.
     */
    private void loginWithPassword(String phone, String pwd) {
        showLoading("正在登录");
        ApiClient.INSTANCE.getService()
                .loginByAccount(phone, pwd)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<UserModel>() {
                    @Override
                    public void onSuccess(UserModel user) {
                        UserSession.getInstance().setUser(user);
                        dismissLoading();
                        EventBus.getDefault().post(new LoginMsgEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        dismissLoading();
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Requests a code for the "login_by_code" purpose. Success has no effect on the screen; a
     * failure shows the server's error text as a toast.
     */
    private void sendVerifyCode(String phone) {
        ApiClient.INSTANCE.getService()
                .sendSmsCode("login_by_code", phone)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Passes the phone, the code and the fixed value "2" to loginByCode.
     */
    private void loginWithCode(String phone, String code) {
        showLoading("正在登录");
        ApiClient.INSTANCE.getService()
                .loginBySms(phone, code, "2")
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<UserModel>() {
                    @Override
                    public void onSuccess(UserModel user) {
                        // Writes user.token under AppConstants.sessionIdKey in PrefsManager
                        // before storing the user (setUser stores it as well).
                        PrefsManager.getInstance().putString(AppConstants.sessionIdKey, user.token);
                        UserSession.getInstance().setUser(user);
                        dismissLoading();
                        EventBus.getDefault().post(new LoginMsgEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        dismissLoading();
                        ToastUtils.show(error);
                    }
                });
    }

    @Override
    public void onBannerLoaded(String url) {
        // The dialog is built on the first callback, and the same instance is shown on later
        // callbacks.
        if (protocolDialog == null) {
            protocolDialog = new AboutPriteclDialog(AppConstants.codeEleven, url);
        }
        protocolDialog.show(getSupportFragmentManager(), "");
    }
}
