/*
 * Collects a question title and description, shows a live character count under each field, and
 * posts both to the server when the title-bar menu button is tapped. submitQuestion checks the
 * trimmed texts, shows a loading indicator and calls putQuestion through ApiClient's shared
 * service and scheduler transform. On success it reads the new question id from the response,
 * opens the question community screen with the id, title and content, and finishes, so Back does
 * not return to the filled form. On failure it shows the server message and the form stays open
 * for another try.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;

public class PutQuestionActivity extends BaseActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_put_act);
        // bind has to run after setContentView, because the generated binding looks up et_title
        // and the other required ids in the inflated layout and fails at once if one is missing;
        // the listeners below depend on those fields being set.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }

        initTitleBarWithMenu("提问", "下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuestion();
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the untrimmed length after each edit, so typing "abc " shows 4/13;
                // the text only displays the count and does not limit what can be typed.
                tvTitleNum.setText(s.length() + "/13");
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvContentNum.setText(s.length() + "/13");
            }
        });
    }

    private void submitQuestion() {
        // Both values are trimmed before the checks, so input of only spaces counts as empty, and
        // the trimmed strings are the ones sent and passed on to the next screen.
        final String title = etTitle.getText().toString().trim();
        final String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.show("请输入标题");
            return;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请输入描述");
            return;
        }
        // Every exit from the request, success or failure, calls dismissLoading, so the indicator
        // shown here is always cleared.
        showLoading(null);
        ApiClient.INSTANCE.getApiService().addQuestion(title, content)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        dismissLoading();
                        final long questionId = result.getLongValue("question_id");

                        // The locally typed title and content are forwarded with the id, so the
                        // next screen can show them without fetching the question again.
                        Navigator.launchQuestionCommunity(context, questionId, title, content);

                        finish();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        dismissLoading();
                        ToastUtils.show(message);
                    }
                });
    }
}
