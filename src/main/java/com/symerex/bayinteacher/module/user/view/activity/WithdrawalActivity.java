/*
 * Lets the user withdraw balance to a payout account. Each onResume fetches the money model and
 * attaches an amount-capping watcher. The title-bar menu checks the amount, account and name
 * fields, then either opens a YuEDialog password check or prompts the user to set a payment
 * password. submitWithdrawal runs only after that dialog reports success. moneyModel is shared
 * state, filled asynchronously by loadUserMoney and read by the menu handler, the all-amount
 * shortcut and the watcher.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.LoadingDialog2;
import com.symerex.bayinteacher.module.shop.view.dialog.YuEDialog;
import com.symerex.bayinteacher.module.user.model.UserMoenyModel;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_price_all)
    TextView tvPriceAll;
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Set only in loadUserMoney's success callback. to_use holds the withdrawable amount as a
     * string, and a paypassword equal to "1" selects the password-dialog path.
     */
    private UserMoenyModel moneyModel;
    /**
     * Sent unchanged as the withdrawal type argument; nothing in this class reassigns it.
     */
    private String payType = "1";
    private LoadingDialog2 loadingDialog5;//loading


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);

        initTitleBarWithMenuColor("提现", "下一步", getResources().getColor(R.color.black40), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zero check runs only on a non-empty amount. An empty amount passes here and
                // is caught later by the empty check, after the account and name checks. E.g. "0"
                // or "0.00" stops here, while "" passes on.
                if (StringUtils.isNotEmpty(etPrice.getText().toString())){
                    try {
                        if (Double.parseDouble(etPrice.getText().toString())<=0){
                            ToastUtils.show("提现金额不得为0");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.show("请输入您的可提现金额");
                        return;
                    }
                }
                // The remaining checks run in the order account, name, then amount, so only the
                // first missing field is reported.
                if (StringUtils.isEmpty(etCode.getText().toString())){
                    ToastUtils.show("请输入您的支付宝账号");
                    return;
                }

                if (StringUtils.isEmpty(etName.getText().toString())){
                    ToastUtils.show("请输入您的支付宝开户姓名");
                    return;
                }

                if (StringUtils.isEmpty(etPrice.getText().toString())){
                    ToastUtils.show("请输入您的可提现金额");
                    return;
                }

                // A paypassword of "1" opens the dialog with the entered amount, and
                // submitWithdrawal is reached only through onPaySuccess. Any other value shows the
                // set-password prompt instead, and nothing is submitted.
                if (moneyModel == null) {
                    return;
                }
                if (moneyModel.paypassword.equals("1")) {
                    final YuEDialog dialog = new YuEDialog("提现金额", etPrice.getText().toString());
                    dialog.setPayCallback(new YuEDialog.PayCallback() {
                        @Override
                        public void onPaySuccess() {
                            // The dialog is dismissed before the request starts, so the progress
                            // dialog shown on success is not layered under it.
                            dialog.dismiss();
                            submitWithdrawal();
                        }

                        @Override
                        public void onPayFailed(String msg) {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "");
                } else {
                    showSetPasswordDialog();
                }
            }
        });
    }

    /**
     * Asks whether to set a payment password. Confirming opens the set/modify flow with an empty
     * argument; cancelling only closes the prompt.
     */
    private void showSetPasswordDialog() {
        (new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("未设置支付密码，是否前去设置?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.launchSetModifyPay1(context, "");
                    }
                }).setNegativeButton("取消", null))
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance and maximum shown are refreshed whenever the screen
        // returns to the foreground.
        loadUserMoney();
        addPriceWatcher();
    }


    /**
     * 提交提现申请
     */
    private void submitWithdrawal() {
        // Amount, payType, account and name are sent exactly as typed, with ApiClient's scheduler
        // transform applied before subscribing.
        ApiClient.INSTANCE.getApi().transferBalanceToUser(
                this.etPrice.getText().toString(),
                payType,
                this.etCode.getText().toString(),
                this.etName.getText().toString()
        )
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {


                    @Override
                    public void onSuccess(final JSONObject data) {

                        // Shows the message at once. After 2000 ms it opens budget details with
                        // the key "balancewithdraw_id" and data.getString("balanc_id") as arguments,
                        // finishes this screen, and hides the dialog.
                        showLoading4("发起提现成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                Navigator.launchBudgetDetails(context, "balancewithdraw_id",data.getString("balanc_id"));
                                finish();
                                hideLoading();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }

                });
    }


    /**
     * Fills the amount with the full withdrawable balance and puts the cursor at its end. setText
     * triggers the watcher, which leaves a value equal to the maximum unchanged.
     */
    @OnClick(R.id.tv_price_all)
    public void onClicks(View view) {
        if (view.getId() == R.id.tv_price_all) {

            if (moneyModel != null && StringUtils.isNotEmpty(moneyModel.to_use)) {
                etPrice.setText(moneyModel.to_use);
            }
            etPrice.setSelection(etPrice.getText().length());
        }
    }


    /**
     * 设置输入提现金额
     */
    private void addPriceWatcher() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Caps the typed amount at to_use, and an empty to_use caps it at 0. E.g. with to_use
            // "50.5", typing "60" exceeds 50.5, so the text is reset to "50.5" and the cursor
            // moved to the end, while "50" is kept. The reset re-enters this callback, but the new
            // text equals the cap and is left alone.
            @Override
            public void afterTextChanged(Editable s) {

                if (moneyModel == null) {
                    return;
                }
                double num;
                if (StringUtils.isNotEmpty(moneyModel.to_use)) {
                    num = Double.parseDouble(moneyModel.to_use);
                } else {
                    num = 0;
                }

                if (StringUtils.isNotEmpty(s.toString())) {
                    try {
                        if (Double.parseDouble(s.toString()) > num) {
                            etPrice.setText(moneyModel.to_use);
                            etPrice.setSelection(etPrice.getText().length());
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
            }
        });

    }


    /**
     * 加载账户基础信息
     */
    private void loadUserMoney() {
        // On success the model is stored for the other handlers and the maximum is shown, with an
        // empty to_use displayed as 0. On failure it only toasts and leaves moneyModel as it was.
        ApiClient.INSTANCE.getApi().getBalance()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UserMoenyModel>() {

                    @Override
                    public void onSuccess(final UserMoenyModel data) {
                        moneyModel = data;
                        if (StringUtils.isNotEmpty(data.to_use)) {
                            tvMaxPrice.setText("当前最大可提现金额为：" + data.to_use + " 元");
                        } else {
                            tvMaxPrice.setText("当前最大可提现金额为：0 元");
                        }

                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }

                });
    }

    /**
     * The dialog is created lazily once and reused; later calls only replace its message.
     */
    private void showLoading4(String msg) {
        if (loadingDialog5 == null) {
            loadingDialog5 = new LoadingDialog2(this);
        }
        loadingDialog5.setMessage(msg);
        loadingDialog5.show();
    }

    /**
     * Does nothing if showLoading4 never ran.
     */
    private void hideLoading() {
        if (loadingDialog5 != null) {
            loadingDialog5.dismiss();
        }
    }





}
