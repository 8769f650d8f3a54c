/*
 * Cashier for a goods or room order. The order is named by the "id" extra (an increment_id or
 * order_id); its amount comes from getPayInfoByCart. The user picks Alipay, WeChat or the balance
 * and the pay button hands the choice to OrderPayPresenter.pay, like SchoolPayActivity does for
 * course orders. A paid order posts OrderStatusEvent and returns RESULT_OK to the caller
 * (request 1001). Payment through Alipay or WeChat can only succeed when their services answer.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.LoadingDialog2;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;
import com.symerex.bayinteacher.module.shop.model.PayEvent;
import com.symerex.bayinteacher.module.shop.model.PayInfoModel;
import com.symerex.bayinteacher.module.shop.model.PayResult;
import com.symerex.bayinteacher.module.shop.presenter.OrderPayPresenter;
import com.symerex.bayinteacher.module.shop.view.dialog.YuEDialog;
import com.symerex.bayinteacher.module.user.model.UserMoenyModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品订单支付界面
 */
public class PayActivity extends BaseActivity implements OrderPayPresenter.OrderPayView {

    /**
     * Message.what tag that the worker thread in onAlipayUrl sets and alipayHandler checks, so
     * only the payV2 result is handled there.
     */
    private static final int ALIPAY_RESULT = 1;

    /**
     * Bound once in onCreate; llContent and llPay are made visible only by the success path of
     * loadPayInfo, and tvEmpty is the only feedback when the order is missing or fails to load.
     */
    TextView tvPrice;
    TextView tvGoodsName;
    TextView tvPrice2;
    TextView tvYueMoney;
    TextView tvNoYue;
    TextView tvEmpty;
    ImageView ivAlipay;
    ImageView ivWxpay;
    ImageView ivYue;
    LinearLayout llYue;
    LinearLayout llPay;
    View llContent;

    /**
     * The "id" extra; empty when the screen was opened without an order.
     */
    private String orderId;
    /**
     * Null until getPayInfoByCart returns a non-null order; while it is null the pay button does
     * nothing and payOrderId falls back to orderId.
     */
    private PayInfoModel payInfo;
    /**
     * Null until onBalanceLoaded; while it is null showBalance returns early and payByBalance only
     * asks for the balance again.
     */
    private UserMoenyModel userMoney;
    private OrderPayPresenter presenter;
    /**
     * ali 支付宝, wx 微信, yue 余额
     */
    private String payMethod = "ali";
    /**
     * Created on first use by showLoadingMessage and reused for both the success and the failure
     * message; it is kept apart from the loading shown by showLoading.
     */
    private LoadingDialog2 loadingDialog2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_pay_act);
        initTitleBar("收银台");
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvPrice2 = (TextView) findViewById(R.id.tv_price2);
        tvYueMoney = (TextView) findViewById(R.id.tv_yue_money);
        tvNoYue = (TextView) findViewById(R.id.tv_no_yue);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        ivAlipay = (ImageView) findViewById(R.id.iv_alipay);
        ivWxpay = (ImageView) findViewById(R.id.iv_wxpay);
        ivYue = (ImageView) findViewById(R.id.iv_yue);
        llYue = (LinearLayout) findViewById(R.id.ll_yue);
        llPay = (LinearLayout) findViewById(R.id.ll_pay);
        llContent = findViewById(R.id.ll_content);
        // One listener serves all four clickable rows; onViewClicked tells them apart by view id.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.ll_alipay).setOnClickListener(clicks);
        findViewById(R.id.ll_wxpay).setOnClickListener(clicks);
        llYue.setOnClickListener(clicks);
        llPay.setOnClickListener(clicks);

        // Registered before the empty-id check can return, so every created screen is registered
        // and the unregister in onDestroy always has a matching register.
        EventBus.getDefault().register(this);
        presenter = new OrderPayPresenter(this);
        orderId = getIntent().getStringExtra("id");
        // Without an id only the empty notice shows: loadPayInfo is skipped, onResume skips the
        // balance request, and the pay button stays inert because payInfo remains null.
        if (StringUtils.isEmpty(orderId)) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        loadPayInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance row follows the latest server value, as on the course cashier.
        if (StringUtils.isNotEmpty(orderId)) {
            // onResume runs right after onCreate, so this also sends the first balance request;
            // its answer arrives in onBalanceLoaded.
            presenter.loadBalance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadPayInfo() {
        // Each path of the observer below calls dismissLoading, so this loading never stays open.
        showLoading(null);
        ApiClient.INSTANCE.getApiService().getPayInfoByCart(orderId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<PayInfoModel>() {
                    @Override
                    public void onSuccess(PayInfoModel data) {
                        dismissLoading();
                        if (data == null) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        payInfo = data;
                        llContent.setVisibility(View.VISIBLE);
                        llPay.setVisibility(View.VISIBLE);
                        tvPrice.setText(data.grand_total);
                        tvPrice2.setText(data.grand_total);
                        // The order is named by its first product; with no products the
                        // increment_id is shown instead.
                        if (data.products != null && data.products.productsList != null && data.products.productsList.size() > 0) {
                            tvGoodsName.setText(data.products.productsList.get(0).name);
                        } else {
                            tvGoodsName.setText(data.increment_id);
                        }
                        // The balance may arrive before or after the order; because both this path
                        // and onBalanceLoaded call showBalance, whichever answer comes second
                        // compares the total with the balance.
                        showBalance();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dismissLoading();
                        tvEmpty.setVisibility(View.VISIBLE);
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * The id sent to the pay route: the order's order_id when the lookup gave one, else the id
     * this screen was opened with.
     */
    private String payOrderId() {
        // Opened with "A100" and looked up to order_id "57", payment goes to "57"; with an empty
        // order_id it goes to "A100".
        if (payInfo != null && StringUtils.isNotEmpty(payInfo.order_id)) {
            return payInfo.order_id;
        }
        return orderId;
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                // Each method row sets payMethod and shows only its own check icon, so after any
                // such tap exactly one of the three icons is visible.
                payMethod = "ali";
                ivAlipay.setVisibility(View.VISIBLE);
                ivWxpay.setVisibility(View.GONE);
                ivYue.setVisibility(View.GONE);
                break;
            case R.id.ll_wxpay:
                payMethod = "wx";
                ivAlipay.setVisibility(View.GONE);
                ivWxpay.setVisibility(View.VISIBLE);
                ivYue.setVisibility(View.GONE);
                break;
            case R.id.ll_yue:
                payMethod = "yue";
                ivAlipay.setVisibility(View.GONE);
                ivWxpay.setVisibility(View.GONE);
                ivYue.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_pay:
                // Nothing to pay until the order has loaded.
                if (payInfo == null) {
                    return;
                }
                // Alipay and WeChat go straight to the presenter with an empty third argument; the
                // balance first passes the password checks in payByBalance.
                switch (payMethod) {
                    case "ali":
                        presenter.pay("alipay_standard", payOrderId(), "");
                        break;
                    case "wx":
                        presenter.pay("wxpay_standard", payOrderId(), "");
                        break;
                    case "yue":
                        payByBalance();
                        break;
                }
                break;
        }
    }

    /**
     * The balance needs a payment password ("1" = set); the PIN sheet checks it and then the
     * wallet channel is charged.
     */
    private void payByBalance() {
        // Without a balance yet, the tap only requests it again; the user has to tap pay once more
        // after onBalanceLoaded has filled userMoney.
        if (userMoney == null) {
            presenter.loadBalance();
            return;
        }
        // Any paypassword other than "1", null included, leads to the dialog that offers to set
        // one.
        if ("1".equals(userMoney.paypassword)) {
            final YuEDialog yuEDialog = new YuEDialog("商品费用", payInfo.grand_total);
            yuEDialog.setPayCallback(new YuEDialog.PayCallback() {
                @Override
                public void onPaySuccess() {
                    yuEDialog.dismiss();
                    // The PIN sheet is closed before the wallet channel is charged, using the same
                    // order id as the other channels.
                    presenter.pay("qianbao_standard", payOrderId(), "");
                }

                @Override
                public void onPayFailed(String reason) {
                }
            });
            yuEDialog.show(getSupportFragmentManager(), "");
        } else {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("未设置支付密码，是否前去设置?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the password setup, onResume reloads the balance, and
                            // onBalanceLoaded replaces userMoney with the server's current values,
                            // paypassword included.
                            Navigator.launchSetModifyPay1(context, "");
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * Shows the balance and disables its row when it cannot cover the order.
     */
    private void showBalance() {
        if (userMoney == null) {
            return;
        }
        // An empty count is shown as "(¥0)".
        tvYueMoney.setText("(¥" + (StringUtils.isEmpty(userMoney.count) ? "0" : userMoney.count) + ")");
        boolean enough;
        try {
            // Total "99.50" with balance "120" gives enough = true, which hides the notice and
            // enables the row; a balance of "50" or "" disables it; a total that fails to parse,
            // such as "", lands in the catch and also disables it. Before the order has loaded,
            // any non-empty balance counts as enough.
            enough = StringUtils.isNotEmpty(userMoney.count) && (payInfo == null
                    || Double.parseDouble(payInfo.grand_total) <= Double.parseDouble(userMoney.count));
        } catch (NumberFormatException e) {
            enough = false;
        }
        tvNoYue.setVisibility(enough ? View.GONE : View.VISIBLE);
        // A disabled row ignores taps, so the balance cannot be picked while it is too low.
        llYue.setEnabled(enough);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // errCode 0 comes from onPaid or from an Alipay status of "9000"; any other value only
        // shows the failure message, which closes after a second while the screen stays open for
        // another try.
        if (event.errCode == 0) {
            showLoadingMessage("支付成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading2();
                    // OrderStatusEvent is posted and RESULT_OK is set before finish, so the caller
                    // gets the result when this screen closes after the 1000 ms pause.
                    EventBus.getDefault().post(new OrderStatusEvent());
                    setResult(RESULT_OK);
                    finish();
                }
            }, 1000);
        } else {
            showLoadingMessage("支付失败");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading2();
                }
            }, 1000);
        }
    }

    @Override
    public void onPricesLoaded(String total, String coupon) {
    }

    @Override
    public void onWxPayParams(JSONObject orderParams) {
        // The same app id string creates the API object and registers the app; registration
        // happens before the install check.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // A missing WeChat app is reported before the params are checked, so it is shown even when
        // the response is null.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        if (orderParams == null) {
            ToastUtils.show("服务器请求错误，微信支付失败");
            return;
        }
        PayReq req = new PayReq();
        // Each PayReq field is copied from the lower-case key in the server's JSON; a missing key
        // leaves that field null.
        req.appId = orderParams.getString("appid");
        req.partnerId = orderParams.getString("partnerid");
        req.prepayId = orderParams.getString("prepayid");
        req.packageValue = orderParams.getString("package");
        req.nonceStr = orderParams.getString("noncestr");
        req.timeStamp = orderParams.getString("timestamp");
        req.sign = orderParams.getString("sign");
        // sendReq hands the request to the WeChat app; this method reports no outcome itself.
        wxApi.sendReq(req);
    }

    @Override
    public void onPaid() {
        // Posted to this screen's own subscriber, so a wallet payment ends in onPayEvent like the
        // other channels.
        EventBus.getDefault().post(new PayEvent(0));
    }

    @Override
    public void onAlipayUrl(final String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread and its result
        // comes back through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The parameter shadows the payInfo field: here payInfo is the order string from
                // the presenter, not the PayInfoModel.
                Map<String, String> result = new PayTask(PayActivity.this).payV2(payInfo, true);
                Message msg = new Message();
                msg.what = ALIPAY_RESULT;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Built by the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs on the main thread and the posted PayEvent reaches the MAIN subscriber
     * there.
     */
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ALIPAY_RESULT) {
                // A null map gives a PayResult with a null status, which TextUtils.equals treats
                // as unequal to "9000", so it counts as failure (-1).
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 9000 代表支付成功
                EventBus.getDefault().post(new PayEvent(TextUtils.equals(payResult.getResultStatus(), "9000") ? 0 : -1));
            }
        }
    };

    @Override
    public void onQianbaoFailed() {
        // A failed wallet charge takes the failure path of onPayEvent.
        EventBus.getDefault().post(new PayEvent(-1));
    }

    @Override
    public void onOrderCreated(OrderModel data) {
    }

    @Override
    public void onBalanceLoaded(UserMoenyModel money) {
        // Stores the balance for payByBalance and repaints the balance row.
        userMoney = money;
        showBalance();
    }

    private void showLoadingMessage(String s) {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog2(this);
        }
        loadingDialog2.setLoadingText(s);
        loadingDialog2.show();
    }

    private void dismissLoading2() {
        // Does nothing when no message dialog was ever shown.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }
}
