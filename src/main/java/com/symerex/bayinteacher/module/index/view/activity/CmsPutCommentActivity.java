/*
 * Screen for writing a comment on an article whose id and title arrive as the "article_id" and
 * "title" extras. The title bar's publish action rejects blank input with a toast and returns
 * early on rapid repeat clicks. A counter under the text field shows the current length out of 400
 * after every edit.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;

/**
 * Description：文章评论
 */
public class CmsPutCommentActivity extends BaseActivity {

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Both values are read from the intent in onCreate before initTitle runs, because initTitle
     * shows title.
     */
    String title, articleId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_put_comment_act);
        ButterKnife.bind(this);
        articleId = getIntent().getStringExtra("article_id");
        title = getIntent().getStringExtra("title");
        initTitle();

        initTitleBarWithMenu("发布评论", "发布", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the text is trimmed, input made only of spaces counts as empty.
                if (StringUtils.isEmpty(etComment.getText().toString().trim())) {
                    ToastUtils.show("请输入评论");
                    return;
                }
                // The blank check runs first, so empty input still shows its toast even during
                // rapid taps.
                if (FastClickChecker.isFastClick()) {
                    return;
                }
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, 12 characters show "12/400"; this listener only reports the length
                // and never shortens the text.
                tvNum.setText(editable.length() + "/400");
            }
        });

    }

    private void initTitle() {
        tv_title.setText(title);
    }
}
