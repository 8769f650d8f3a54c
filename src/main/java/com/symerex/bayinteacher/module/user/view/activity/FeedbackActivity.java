/*
 * Collects user feedback and submits it to the server. Four fixed categories are shown as
 * selectable tags in a flow layout. Tapping a tag records its text as the chosen type. A text
 * watcher keeps a character counter under the content box. The title-bar submit button requires a
 * type, content and a contact, then sends all three. It closes the screen on success and shows a
 * failure toast otherwise.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.flowlayout.FlowLayout;
import com.symerex.bayinteacher.common.views.flowlayout.TagAdapter;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.et_contact)
    EditText et_contact;

    /**
     * Backs both the tag adapter and the click handler, so a tag position maps directly to its
     * label here.
     */
    private List<String> feedbackTypes;

    /**
     * Null until a tag is tapped; submit refuses to proceed while it is null.
     */
    String feedbackType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback);
        ButterKnife.bind(this);
        initTitleBarWithMenu("意见反馈", "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in order: type, then content, then contact. The content and contact
                // checks look only for zero length, so whitespace alone passes.
                if (feedbackType == null) {
                    ToastUtils.show("请先选择反馈类型");
                    return;
                }
                if (etContent.getText().length() == 0) {
                    ToastUtils.show("请填写反馈内容");
                    return;
                }
                if (et_contact.getText().length() == 0) {
                    ToastUtils.show("请填手机号或QQ号");
                    return;
                }
                // The content and contact are sent as typed, without trimming.
                ApiClient.INSTANCE.getApiService().submitFeedback(feedbackType,etContent.getText().toString(), et_contact.getText().toString())
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastUtils.show("提交成功");
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                ToastUtils.show("提交失败");
                            }
                        });
            }
        });
        ViewUtils.setDinMedium(etContent);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Above 200 characters the counter is not updated and keeps its last value: typing
                // one character past 200 leaves "200/200", while pasting from 150 straight to 250
                // leaves "150/200".
                if (s.length() > 200) {
                    return;
                }
                tv_num.setText(s.length() + "/200");
            }
        });
        initTagLayout();
    }

    private void initTagLayout() {
        feedbackTypes = new ArrayList<>();
        feedbackTypes.add("订单问题");
        feedbackTypes.add("Bug反馈");
        feedbackTypes.add("产品建议");
        feedbackTypes.add("其他");

        // Each tag is inflated from feedback_item with its label. The selection callbacks swap
        // that item's iv_select image between the selected and unselected icons.
        flowLayout.setAdapter(new TagAdapter<String>(feedbackTypes) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View v = View.inflate(context, R.layout.feedback_item, null);
                TextView tvContent = v.findViewById(R.id.tv_content);
                tvContent.setText(s);
                return v;
            }

            @Override
            public void onSelected(int position, View view) {
                // The base adapter's handling runs first, then the icon is updated.
                super.onSelected(position, view);
                ImageView ivSelect = view.findViewById(R.id.iv_select);
                ivSelect.setImageResource(R.mipmap.icon_list_select);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ImageView ivSelect = view.findViewById(R.id.iv_select);
                ivSelect.setImageResource(R.mipmap.icon_list_unselect);
            }
        });

        // Returning true marks the tap as handled. The type is replaced on every tap, so the last
        // tag tapped is the one submitted.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                feedbackType = feedbackTypes.get(position);
                return true;
            }
        });
    }
}
