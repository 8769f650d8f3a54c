/*
 * Wallet screen: each time it resumes it fetches the balance, shows the total, and splits it into
 * recharge and gift parts. The title-bar menu opens the budget list, and the recharge and
 * withdrawal buttons open their screens. The recharge button passes the msg of the most recently
 * loaded balance.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.UserMoenyModel;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Null until the first successful load; the recharge click reads balance.msg from it.
     */
    UserMoenyModel balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        initTitleBarWithMenuColor("钱包", "收支", getResources().getColor(R.color.black80), view -> {
            Navigator.launchBudgetList(context);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means the screen shows freshly fetched figures after returning
        // from the screens it opens.
        loadBalance();
    }

    private void loadBalance() {
        ApiClient
                .INSTANCE
                .getService()
                .getBalance()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UserMoenyModel>() {
                    @Override
                    public void onSuccess(UserMoenyModel model) {
                        balance = model;
                        // The content block is made visible only on success; on failure its
                        // visibility stays as it was and only a toast is shown.
                        llContent.setVisibility(View.VISIBLE);

                        // Shows "0" whenever count is not a non-empty value.
                        if (StringUtils.isNotEmpty(model.count)){
                            tvPrice.setText(model.count);
                        }else {
                            tvPrice.setText("0");
                        }
                        // The parts are joined by string concatenation, so to_use 80 and off_use
                        // 20 give "余额拆解：80(充值余额)+20(赠送余额)", and a null part prints as "null".
                        tvInfo.setText("余额拆解："+balance.to_use+"(充值余额)+"+balance.off_use+"(赠送余额)");
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @OnClick({R.id.tv_recharge, R.id.tv_withdrawal})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                // Reads balance.msg, so it relies on a balance load having already succeeded.
                Navigator.launchRecharge(this,balance.msg);
                break;
            case R.id.tv_withdrawal:
                Navigator.launchWithdrawal(this);
                break;
            default:
        }
    }
}
