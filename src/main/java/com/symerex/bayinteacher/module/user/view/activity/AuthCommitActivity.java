/*
 * Lets the user submit an authentication code typed into one field, and sends it to one of two
 * server calls depending on the "type" intent extra. Type 0 posts the code with the saved region
 * and closes on success. Any other type posts it to the school call and, when the reply carries
 * grade and class data, opens an AuthSchoolDialog with the code and model. The commit button
 * background tracks whether the field is empty. The screen also closes when an AuthSuccessEvent
 * arrives, so it registers with the event bus in onCreate and unregisters in onDestroy.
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
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.AuthSchoolModel;
import com.symerex.bayinteacher.module.user.model.AuthSuccessEvent;
import com.symerex.bayinteacher.module.user.view.dialog.AuthSchoolDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthCommitActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    /**
     * Set from the intent in onCreate: 0 selects the plain code path and hides the right menu,
     * while any other value selects the school path and shows the menu labelled "直接跳过".
     */
    int type = 0;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_right_menu)
    TextView tv_right_menu;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_commit_act);
        ButterKnife.bind(this);
        // Registered before any request can start, and paired with unregister in onDestroy;
        // without it the AuthSuccessEvent would never reach this screen.
        EventBus.getDefault().register(this);
        // A missing extra defaults to 0, so an activity started without "type" uses the plain code
        // path.
        type = getIntent().getIntExtra("type",0);
        if(type == 0){
            tv_right_menu.setVisibility(View.GONE);
        }else{
            tv_right_menu.setVisibility(View.VISIBLE);
            tv_right_menu.setText("直接跳过");
        }
        // The watcher is attached only here, so the button keeps its layout background until the
        // first edit.
        addTextWatcher();
    }



    private void addTextWatcher() {
        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so clearing the field switches back
                // to the disabled background.
                updateCommitButton();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to a destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread wherever the event was
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuthSuccessEvent event) {
        finish();
    }

    private void updateCommitButton() {
        // Only the background changes and the view stays clickable, so onViewClicked still checks
        // for an empty code itself.
        if (StringUtils.isNotEmpty(etCode.getText().toString())) {
            tv_commit.setBackgroundResource(R.drawable.selector_login);

        } else {
            tv_commit.setBackgroundResource(R.mipmap.log_in_button_dis);
        }
    }

    @OnClick({R.id.tv_commit, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                String code = etCode.getText().toString();
                // An empty field shows the prompt "请输入认证码" (enter the authentication code) and
                // returns before any request is made.
                if(StringUtils.isEmpty(code)){
                    ToastUtils.show("请输入认证码");
                    return;
                }
                submitCode(code);
                break;
        }
    }

    private void submitCode(String code){
        // Both branches send the saved region with the code and apply the client's shared
        // schedulers before subscribing; only the endpoint and the reply type differ.
        if(type==0){
            ApiClient.INSTANCE.getApi().submitCertification(
                    UserSession.getInstance().getSavedRegion(),code)
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(
                            new BaseObserver<Object>() {
                                @Override
                                public void onSuccess(Object model) {
                                    ToastUtils.show("认证成功");
                                    finish();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    // A failure only shows the server's message and leaves the
                                    // screen open, so the user can edit the code and submit again.
                                    ToastUtils.show(errorMsg);
                                }
                            });

        }else{
            ApiClient.INSTANCE.getApi().getAuthSchool(
                    UserSession.getInstance().getSavedRegion(),code)
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(
                            new BaseObserver<AuthSchoolModel>() {
                                @Override
                                public void onSuccess(AuthSchoolModel model) {
                                    // A status of 1 shows "已认证" (already authenticated) and keeps
                                    // the screen open. Any other status opens the dialog only when
                                    // grade_class is present, and otherwise nothing visible
                                    // happens.
                                    if(model.authentication_status == 1){
                                        ToastUtils.show("已认证");
                                    }else
                                    if(model != null && model.grade_class != null){
                                       AuthSchoolDialog authSchoolDialog = new AuthSchoolDialog();
                                       Bundle b = new Bundle();
                                       // The dialog gets the code from the server's reply, not the
                                       // text typed here, along with the whole model, which
                                       // putSerializable requires to be Serializable.
                                       b.putString("code",model.authentication_code);
                                       b.putSerializable("model",model);
                                       authSchoolDialog.setArguments(b);
                                       authSchoolDialog.show(getSupportFragmentManager(), "authSchool");

                                    }
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    ToastUtils.show(errorMsg);
                                }
                            });


        }
    }


}
