/*
 * Shows payment settings and sends the user to the right password screen. Each time the screen
 * resumes, it asks the server for the payment-password status, reveals the content area and writes
 * one of two labels into tvQb. The click handler later reads that label back to choose between the
 * set-password and modify-password flows. The label text is therefore the state the two methods
 * share.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.ToastUtils;

public class PaySettingActivity extends BaseActivity {

    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_qb)
    TextView tvQb;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Raw status string from the last successful response. A value of "1" is treated as set.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_setting);
        ButterKnife.bind(this);
        initTitleBar("支付设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPaySettings();
    }

    private void loadPaySettings() {
        ApiClient.INSTANCE.getApiService().setPayPassword().compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject bean) {
                try {
                    // Content is revealed only after a successful response.
                    llContent.setVisibility(View.VISIBLE);
                    status = bean.getString("status");
                    // Any status other than "1" shows the not-set label. If status is null, equals
                    // throws and the catch block leaves the label unchanged.
                    if (status.equals("1")) {
                        tvQb.setText("已设置");
                    } else {
                        tvQb.setText("未设置");
                    }
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }

            @Override
            public void onFailure(String code, String des) {
                ToastUtils.show(des);
            }
        });
    }

    @OnClick({R.id.ll_wx, R.id.ll_ali, R.id.ll_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                // The first two rows only show a toast.
                ToastUtils.show("设置微信");
                break;
            case R.id.ll_ali:
                ToastUtils.show("设置支付宝");
                break;
            case R.id.ll_pwd:
                // Matches the exact string written in loadPaySettings, so the two literals must
                // stay identical for the set-password flow to be chosen.
                if (tvQb.getText().toString().equals("未设置")) {
                    Navigator.launchSetModifyPay1(context, "");
                } else {
                    Navigator.launchModifyPayPwd(context);
                }
                break;
        }
    }
}
