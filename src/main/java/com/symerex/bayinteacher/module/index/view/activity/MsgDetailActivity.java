/*
 * Shows the outcome of one status message passed as the "dataBean" extra. The icon, status text
 * and action label are chosen by messagestype_id, and the message content is shown below them.
 * Tapping the action opens a web page at AppConfig.baseUrl joined with the message's gourl.
 * showStatus runs right after the extra is read, so dataBean must be present when the screen
 * opens.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.AppConfig;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.module.index.model.NewsMsgModel;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_start_ui)
    TextView tvStartUi;

    /**
     * Read once in onCreate and used both by showStatus and by the click handler.
     */
    private NewsMsgModel.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);

        initTitleBar("消息详情");
        dataBean = (NewsMsgModel.DataBean) getIntent().getSerializableExtra("dataBean");
        showStatus();
    }

    @OnClick(R.id.tv_start_ui)
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_start_ui:
                // The URL is plain concatenation with no separator added, so gourl must fit
                // directly after baseUrl.
                Navigator.launchWebUrl(this, AppConfig.baseUrl + dataBean.gourl);
                break;
        }
    }

    private void showStatus() {
        // Only the exact string "21" selects the success look; every other type, including unknown
        // ones, shows the failure icon and text.
        if (dataBean.messagestype_id.equals("21")) {
            ivType.setImageResource(R.mipmap.icn_global_success_green);
            tvType.setText("审核通过");
            tvStartUi.setText("去写简历");
        } else {
            ivType.setImageResource(R.mipmap.icn_global_failure_green);
            tvType.setText("审核未通过");
            tvStartUi.setText("去修改信息");
        }
        tvInfo.setText(dataBean.content);
    }
}
