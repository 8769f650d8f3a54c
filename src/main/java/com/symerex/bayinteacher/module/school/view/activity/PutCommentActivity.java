/*
 * Lets the user rate a product with stars and write a comment on it, then sends both to the
 * server. onCreate reads the product id and the display strings from the launching Intent, fills
 * the header views, caps the comment at 200 and shows a live count. The rating bar's listener
 * keeps the latest rating in score. The commit click checks the text, throttles repeat taps and
 * calls addProductReview. On success it shows a toast, posts a new CommentRefreshEvent and a new
 * OrderStatusEvent on EventBus and closes the screen; on failure it shows the server's message.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.LengthInputFilter;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.CommentRefreshEvent;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class PutCommentActivity extends BaseActivity {
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.iv_cover_big)
    ImageView ivCoverBig;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;

    /**
     * All of these come from Intent extras, and getStringExtra returns null for any key the caller
     * did not put.
     */
    String productId;
    String sellerName,sellerImage,goodsName,goodsDesc;
    /**
     * Stays 0 until the rating bar reports a change; that value is what addProductReview receives if the
     * user never touches the stars.
     */
    int score = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.put_comment_act);
        // Binding must come before bindData and the listener setup, because both use the bound
        // fields.
        ButterKnife.bind(this);

        productId = getIntent().getStringExtra("product_id");
        sellerName = getIntent().getStringExtra("sellerName");
        sellerImage = getIntent().getStringExtra("sellerImg");
        goodsName = getIntent().getStringExtra("goodsName");
        goodsDesc = getIntent().getStringExtra("goodsDesc");


        bindData();

        initTitleBar("发布评论");

        // The counter text below uses the same 200 limit, so the two numbers must be changed
        // together.
        InputFilter[] filters = {new LengthInputFilter( 200)};
        etComment.setFilters(filters);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is taken from the text after filtering; for example, 12 characters
                // shows "12/200".
                tvNum.setText(s.length() + "/200");
            }
        });
    }

    private void bindData() {
        // Any exception while filling the views is caught here, so onCreate still goes on to the
        // title bar and the input setup.
        try {
            tvSellerName.setText(sellerName);
            // the cast picks the Object overload
            ImageLoader.loadImage(sellerImage,ivCoverBig);

            tvSchoolName.setText(goodsName);
            tvTitle.setText(goodsDesc);
            etComment.setHint("商品怎么样？来说说你的感受吧~");
            ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating) {
                    // The cast drops the fraction, so a rating of 3.5 is stored as 3.
                    score = (int) rating;
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View v) {
        // Trimming means input made only of spaces counts as empty and is rejected.
        String content = etComment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论");
            return;
        }
        // The empty check runs first, so taps with empty text always show the prompt, even when
        // they come quickly one after another.
        if (FastClickChecker.isFastClick()) {
            return;
        }
        // The score is sent as a decimal string, for example "4", together with the literal type
        // "product".
        ApiClient.INSTANCE.getService().addProductReview(productId,String.valueOf(score),content,"product")
                .compose(ApiClient.INSTANCE.transformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            ToastUtils.show("评论成功");
                            EventBus.getDefault().post(new CommentRefreshEvent());
                            EventBus.getDefault().post(new OrderStatusEvent());
                            // The screen closes only on success, so after a failure the typed
                            // comment is still there for another try.
                            PutCommentActivity.this.finish();
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The server's message is shown as it is; nothing is reset, so the user
                        // can submit again.
                        ToastUtils.show(message);
                    }
                });
    }
}
