/*
 * Takes an authentication code and handles it according to the "type" extra (default 0). Mode 0
 * submits the code for the saved region and closes on success. Any other mode checks the code and,
 * when the result carries grade_class data, opens AuthSchoolDialog with the code and the model.
 * The activity stays registered with EventBus from onCreate to onDestroy and finishes whenever an
 * AuthSuccessEvent is posted.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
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

public class SchoolCommitActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * 0 submits the code directly; any other value takes the check-then-dialog path in submitCode.
     */
    int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_commit);
        ButterKnife.bind(this);
        initTitleBar("认证");
        // Registered here and unregistered in onDestroy, so events arrive for the whole life of
        // the activity, including while the dialog is shown.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        initData();
    }

    private void initData() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
    }

    private void updateCommitButton() {
        // This sets only the button's look; the tap handler repeats the emptiness check before
        // sending anything.
        if (StringUtils.isNotEmpty(etCode.getText().toString())) {
            tv_commit.setBackgroundResource(R.drawable.selector_login);
        } else {
            tv_commit.setBackgroundResource(R.mipmap.log_in_button_dis);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so finish runs there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuthSuccessEvent event) {
        finish();
    }

    @OnClick({R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The code is sent exactly as typed, without trimming.
                String code = etCode.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show("请输入认证码");
                    return;
                }
                submitCode(code);
                break;

        }
    }

    /**
     * 提交
     */
    private void submitCode(String code) {
        // Both requests send the region saved in UserSession together with the code.
        if (type == 0) {
            ApiClient.INSTANCE.getApiService()
                    .submitCertification(UserSession.getInstance().getSavedRegion(), code)
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            ToastUtils.show("认证成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String errCode, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
        } else {
            ApiClient.INSTANCE.getApiService()
                    .getAuthSchool(UserSession.getInstance().getSavedRegion(), code)
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(new BaseObserver<AuthSchoolModel>() {
                        @Override
                        public void onSuccess(AuthSchoolModel authSchoolModel) {
                            // An authentication_status of 1 ends here with a toast, and no dialog
                            // is shown.
                            if (authSchoolModel.authentication_status == 1) //已认证过
                            {
                                ToastUtils.show("已认证");
                                return;
                            }
                            // The dialog receives the server's authentication_code rather than the
                            // typed text, plus the whole model as a Serializable. Without
                            // grade_class, nothing is shown and no message appears.
                            if (authSchoolModel != null && authSchoolModel.grade_class != null) {
                                AuthSchoolDialog authSchoolDialog = new AuthSchoolDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("code", authSchoolModel.authentication_code);
                                bundle.putSerializable("model", authSchoolModel);
                                authSchoolDialog.setArguments(bundle);
                                // The dialog is shown under the tag "authSchool" on the support
                                // fragment manager.
                                authSchoolDialog.show(getSupportFragmentManager(), "authSchool");
                            }
                        }

                        @Override
                        public void onFailure(String errCode, String msg) {
                            ToastUtils.show(msg);
                        }
                    });

        }

    }


}
