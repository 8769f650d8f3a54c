/*
 * Shows a question's title and description with its message thread, lets the user post replies,
 * and lets them end the question from the title bar. onCreate reads questionId, title and content
 * from the launching intent, sets up the list, then creates a QuestionPresenter that fetches the
 * thread and calls back showQuestion with the model. That stored model is shared by sending and
 * ending, since both need its question_log_id. After a reply is sent, onMessageSent clears the
 * input and fetches the whole thread again instead of appending the message locally.
 */
package com.symerex.bayinteacher.module.community.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.KeyboardHelper;
import com.symerex.bayinteacher.module.community.model.QuestionCommunityModel;
import com.symerex.bayinteacher.module.community.presenter.QuestionPresenter;
import com.symerex.bayinteacher.module.community.view.adapter.QuestionCommunityRvAdapter;

public class QuestionCommunityActivity extends BaseActivity implements QuestionPresenter.QuestionCommunityView {
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_msg)
    EditText etMsg;

    QuestionPresenter presenter;
    QuestionCommunityModel model;
    long questionId;
    String title;
    String content;

    QuestionCommunityRvAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_community_act);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }

        initTitleBarWithMenu("提问", "结束提问", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("是否结束提问")
                        .setMessage("您的提问将会帮助到其他同学和家长")
                        .setPositiveButton("结束提问", (dialog, which) -> {
                            // The end request sends the saved region from UserSession together
                            // with model.question_log_id, which is set once showQuestion has run.
                            // On success the screen closes; on failure the server message is shown
                            // and the screen stays open.
                            if (model == null) {
                                return;
                            }
                            ApiClient.INSTANCE.getApiService().endQuestionUser(UserSession.getInstance().getSavedRegion(), model.question_log_id)
                                    .compose(ApiClient.INSTANCE.applySchedulers())
                                    .subscribe(new BaseObserver<Object>() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            try {
                                                finish();
                                            } catch (Exception e) {
                                                ThrowableExtension.printStackTrace(e);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String code, String message) {
                                            ToastUtils.show(message);
                                        }
                                    });
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });

        // A missing questionId extra becomes 0, which is later sent to the presenter as the string
        // "0".
        questionId = getIntent().getLongExtra("questionId", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

        initRecyclerView();

        initData();
    }

    private void initRecyclerView() {
        // The list sits inside a NestedScrollView, so its own nested scrolling and focus are
        // turned off and the outer scroll view handles all scrolling of header and messages
        // together.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        KeyboardHelper.setListener(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // post defers the scroll until after the pending layout pass, so
                // fullScroll(FOCUS_DOWN) measures the resized content and brings the newest
                // messages and the input field into view above the keyboard.
                scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {

            }
        });
    }

    private void initData() {
        presenter = new QuestionPresenter(this);
        // The title and content come from the intent rather than the response, so they appear
        // before the thread request completes.
        presenter.loadCommunity(questionId + "");

        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showCommunity(QuestionCommunityModel model) {
        this.model = model;

        // With a null or empty message list the model is still stored, so sending and ending work,
        // and any adapter set by an earlier call stays on screen.
        if (model.msg != null && model.msg.size() > 0) {
            // A fresh adapter is built on every result, so the list always shows exactly the
            // latest copy from the server, then the view scrolls to its end after layout.
            adapter = new QuestionCommunityRvAdapter(context, model.msg);
            recyclerView.setAdapter(adapter);
            scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
        }
    }

    @Override
    public void onSubmitSuccess() {
        etMsg.setText("");

        presenter.loadCommunity(questionId + "");
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // Taps are ignored until the first showQuestion call has supplied the model, because the
        // send request needs its question_log_id.
        if (model == null) {
            return;
        }

        String content = etMsg.getText().toString().trim();
        // Input of only whitespace trims to empty and nothing is sent; the field is cleared only
        // through onMessageSent.
        if (StringUtils.isNotEmpty(content)) {
            presenter.submitReply(questionId + "", model.question_log_id, content);
        }
    }

    @Override
    public void onSubmitFailure() {

    }
}
