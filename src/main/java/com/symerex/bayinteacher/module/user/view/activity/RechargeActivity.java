/*
 * Shows a recharge screen where the user picks one of six preset amounts from a grid or types an
 * amount, chooses Alipay or WeChat, and submits. On submit, the amount and a pay-type code go to
 * the topUpOrder API. The response then feeds either a WeChat PayReq or an Alipay PayTask that
 * runs on a worker thread. Alipay results come back through the main-thread handler, which waits 2
 * seconds and then posts a PayEvent on EventBus. eventPay receives that event, and any other
 * PayEvent posted while this screen is registered, shows a success or failure dialog, and closes
 * the screen on success. The chosen amount lives in tvMoneyAll or etMoney, and the chosen method
 * lives in payType.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.LoadingDialog2;
import com.symerex.bayinteacher.common.views.NoScrollGridView;
import com.symerex.bayinteacher.module.curriculum.view.adapter.MoneyRechargeAdapter;
import com.symerex.bayinteacher.module.shop.model.AuthResult;
import com.symerex.bayinteacher.module.shop.model.PayEvent;
import com.symerex.bayinteacher.module.shop.model.PayResult;
import com.symerex.bayinteacher.module.user.model.MonryListModel;
import com.symerex.bayinteacher.module.user.presenter.BannerPresenter;
import com.symerex.bayinteacher.module.user.view.dialog.AboutPriteclDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.fastjson.JSONObject;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity implements BannerPresenter.BannerCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_money_start)
    TextView tvMoneyStart;
    @BindView(R.id.tv_money_horizontal)
    TextView tvMoneyHorizontal;
    @BindView(R.id.tv_money_end)
    TextView tvMoneyEnd;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_wxpay)
    ImageView ivWxpay;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxpay;
    @BindView(R.id.ll_comment_more)
    LinearLayout llCommentMore;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_money_all)
    TextView tvMoneyAll;
    @BindView(R.id.ll_moeny)
    LinearLayout llMoeny;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    //是否其他金额
    boolean isOtherMode = false;
    /**
     * 支付方式
     */
    private String payType = "ali";
    /**
     * Text passed in the launching intent under the "info" extra; loadMoneyList shows it in
     * tvInfo.
     */
    private String info;
    /**
     * Created anew on each WeChat payment in startWechatPay rather than once per screen.
     */
    private IWXAPI wxApi;
    /**
     * Numeric part of the last grid choice, e.g. "500" for "500元". Submission does not read this
     * field directly; it reads tvMoneyAll, which is set from this value.
     */
    private String selectedMoney;
    /**
     * Created in loadMoneyList. switchRechargeMode clears its selection, so that method depends on
     * onCreate having run first.
     */
    private MoneyRechargeAdapter moneyAdapter;
    /**
     * Result dialog for payment outcomes, created lazily by showLoading2 and reused. It is
     * separate from the base-class indicator driven by showLoading and dismissLoading.
     */
    private LoadingDialog2 loadingDialog3;
    /**
     * Fetches the help text for the ll_comment_more tap; its result arrives in onBannerLoaded.
     */
    private BannerPresenter presenter;

    /**
     * Order matters here. bind must run before loadMoneyList touches any view, and info must be
     * read before loadMoneyList puts it in tvInfo. EventBus registration here is what lets
     * eventPay receive payment results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        info=getIntent().getStringExtra("info");
        initTitleBar("充值");
        EventBus.getDefault().register(this);
        presenter = new BannerPresenter(this);

        loadMoneyList();
    }
    /**
     * Fills the grid with six fixed amounts, largest first, each labelled with a trailing 元 and
     * unselected. It then reveals the content and pay panels.
     */
    private void loadMoneyList() {

        final List<MonryListModel> models = new ArrayList<>();
        models.add(new MonryListModel("1000元", false));
        models.add(new MonryListModel("800元", false));
        models.add(new MonryListModel("500元", false));
        models.add(new MonryListModel("300元", false));
        models.add(new MonryListModel("200元", false));
        models.add(new MonryListModel("100元", false));

        moneyAdapter = new MoneyRechargeAdapter(this, models);
        moneyAdapter.setOnMoneySelectedListener(new MoneyRechargeAdapter.OnMoneySelectedListener() {
            @Override
            public void onMoneySelected(int i) {
                // Drops the last character (元), so "800元" becomes "800". tvMoneyAll then holds the
                // number that tv_commit submits when the text field is empty.
                selectedMoney = models.get(i).money.substring(0, models.get(i).money.length() - 1);
                tvMoneyAll.setText(selectedMoney);
            }
        });
        gridview.setAdapter(moneyAdapter);

        ViewUtils.setDinBold(tvMoneyAll);
        tvInfo.setText(info);
        rlContent.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.VISIBLE);
    }


    /**
     * Single handler for every bound clickable view; the view id picks the action.
     */
    @OnClick({R.id.ll_wxpay, R.id.tv_type, R.id.ll_alipay, R.id.tv_money_end, R.id.tv_money_horizontal, R.id.tv_money_start, R.id.ll_comment_more, R.id.tv_commit})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.tv_money_start:
                // Copies the label into the input without its last character, so a label such as
                // "50元" gives "50". The cursor is then moved to the end; the next two cases repeat
                // this for their own labels.
                etMoney.setText(tvMoneyStart.getText().toString().substring(0, tvMoneyStart.length() - 1));
                etMoney.setSelection(etMoney.getText().toString().length());
                break;
            case R.id.tv_money_horizontal:
                etMoney.setText(tvMoneyHorizontal.getText().toString().substring(0, tvMoneyHorizontal.length() - 1));
                etMoney.setSelection(etMoney.getText().toString().length());
                break;
            case R.id.tv_money_end:
                etMoney.setText(tvMoneyEnd.getText().toString().substring(0, tvMoneyEnd.length() - 1));
                etMoney.setSelection(etMoney.getText().toString().length());
                break;
            case R.id.tv_type:
                // Passes the current mode; switchRechargeMode flips it and resets both amount
                // inputs.
                switchRechargeMode(isOtherMode);
                break;
            case R.id.ll_alipay:
                // Exactly one pay icon stays visible, marking the method tv_commit will use.
                payType = "ali";
                ivAlipay.setVisibility(View.VISIBLE);
                ivWxpay.setVisibility(View.GONE);
                break;
            case R.id.ll_wxpay:
                payType = "wx";
                ivAlipay.setVisibility(View.GONE);
                ivWxpay.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_comment_more:
                // Repeat taps in quick succession return early, so the presenter is not asked for
                // the help text twice.
                if (FastClickChecker.isFastClick())
                    return;
                presenter.loadBanner(AppConstants.codeNine);
                break;
            case R.id.tv_commit:
                // Stops the submit only when tvMoneyAll reads "0" and the input is empty; any
                // other combination goes on to the order request.
                if (tvMoneyAll.getText().toString().equals("0")&&!StringUtils.isNotEmpty(etMoney.getText().toString())){
                    ToastUtils.show("请选择或输入充值金额");
                    return;
                }
                //充值金额
                String money ;
                // A typed amount takes precedence over the grid selection when both are present.
                if (StringUtils.isNotEmpty(etMoney.getText().toString())) {
                    money = etMoney.getText().toString();
                } else {
                    money = tvMoneyAll.getText().toString();
                }
                // Maps the chosen method to the server's type code: "ali" sends "1" and "wx" sends
                // "2".
                switch (payType){
                    case "ali":
                        submitRecharge("1",money);
                        break;
                    case "wx":
                        submitRecharge("2",money);
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * 接收支付结果事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(PayEvent event) {
        // errCode 0 means success: the result dialog shows for 2 seconds and then the screen
        // closes. Any other code shows the failure text for 2 seconds and leaves the screen open
        // for another try.
        if (event.errCode == 0) {
            showLoading2("充值成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading3();
                    finish();
                }
            }, 2000);
        } else {
            showLoading2("充值失败");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading3();
                }
            }, 2000);
        }
    }
    /**
     * 提交 充值
     */
    private void submitRecharge(final String type,String money) {
        showLoading(null);
        // The order request goes out only for a non-empty amount. The amount is sent as the typed
        // or selected text, together with the saved region and the type code.
        if (StringUtils.isNotEmpty(money)){
            ApiClient.INSTANCE.getApiService().topUpOrder(UserSession.getInstance().getSavedRegion(), money, type)
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(new BaseObserver<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject jsonMap) {
                            dismissLoading();
                            // The type captured from the call decides how the response is read.
                            // For "2", the whole JSON object carries the WeChat fields; otherwise
                            // its "result" string is the Alipay order info.
                            if (type.equals("2")){
                                startWechatPay(jsonMap);
                            }else {
                                startAlipay(jsonMap.getString("result"));
                            }

                        }
                        @Override
                        public void onFailure(String code, String msg) {
                            // On failure the loading dialog is dismissed and the message is shown.
                            dismissLoading();
                            ToastUtils.show(msg);
                        }
                    });
        }

    }
    /**
     * 微信支付
     *
     * @param result
     */
    private void startWechatPay(JSONObject result) {
        // The app is registered before the install check. If the WeChat client is not installed,
        // only a toast appears and no request is sent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
        } else {
            try {
                if (result != null) {
                    PayReq req = new PayReq();
                    // Each PayReq field is copied from the same-named lowercase key of the server
                    // response; fastjson returns null for a missing key.
                    req.appId = result.getString("appid");
                    req.partnerId = result.getString("partnerid");
                    req.prepayId = result.getString("prepayid");
                    req.packageValue = result.getString("package");
                    req.nonceStr = result.getString("noncestr");
                    req.timeStamp = result.getString("timestamp");
                    req.sign = result.getString("sign");
                    wxApi.sendReq(req);
                } else {
                    ToastUtils.show("服务器请求错误，微信支付失败");
                }
            } catch (Exception e) {
                ToastUtils.show("微信支付异常：" + e.getMessage());
            }
        }
    }
    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    private void startAlipay(final String orderInfo) {

        // payV2 is called off the main thread. Its result map is handed to handler, which
        // processes it on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = payResultWhat;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Message codes that tell handleMessage whether obj holds a payment map or an authorization
     * map.
     */
    private final int payResultWhat = 1;
    private final int authResultWhat = 2;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case payResultWhat:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success waits 2 seconds, dismisses the result dialog if one exists, then
                        // posts PayEvent(0), which eventPay treats as a success.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading3();
                                EventBus.getDefault().post(new PayEvent(0));
                            }
                        }, 2000);
                    } else {
                        // Failure only dismisses the dialog after the same delay. No PayEvent is
                        // posted, so the screen stays open.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading3();
                            }
                        }, 2000);
                    }
                    break;
                case authResultWhat:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus2 = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Follows the same 2-second pattern as the payment branch and posts
                        // PayEvent(0) only when both checks pass.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading3();
                                EventBus.getDefault().post(new PayEvent(0));
                            }
                        }, 2000);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading3();
                            }
                        }, 2000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate so that EventBus stops delivering events to this
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Creates the result dialog on first use and then reuses it, replacing only its message each
     * time.
     */
    private void showLoading2(String msg) {
        if (loadingDialog3 == null)
            loadingDialog3 = new LoadingDialog2(this);
        loadingDialog3.setMessage(msg);
        loadingDialog3.show();
    }

    /**
     * Does nothing if showLoading2 has never created the dialog.
     */
    private void dismissLoading3() {
        if (loadingDialog3 != null)
            loadingDialog3.dismiss();
    }
    /**
     * 切换 其他金额与推荐充值
     *
     * @param isOtherMode
     */
    private void switchRechargeMode(boolean isOtherMode) {
        if (isOtherMode) {
            tvTitle.setText("推荐充值");
            tvType.setText("其他金额");
            llMoeny.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.VISIBLE);
            this.isOtherMode = false;
        } else {
            tvTitle.setText("充值金额");
            tvType.setText("推荐金额");

            llMoeny.setVisibility(View.GONE);
            llOther.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            this.isOtherMode = true;
        }
        // Clearing the grid selection, the typed text and tvMoneyAll stops tv_commit from
        // submitting an amount left over from the other mode.
        moneyAdapter.clearSelection();
        moneyAdapter.notifyDataSetChanged();
        etMoney.setText("");
        tvMoneyAll.setText("0");
    }
    /**
     * Built from the first loaded content and reused on later loads.
     */
    private AboutPriteclDialog tipDialog;

    @Override
    public void onBannerLoaded(String content) {
        if (tipDialog == null)
            tipDialog = new AboutPriteclDialog(AppConstants.codeNine, content);
        tipDialog.show(getSupportFragmentManager(), "");
    }

}
