/*
 * Runs the checkout screen for a course order. onCreate reads the course id, count, type and
 * optional student info from the Intent and asks OrderPayPresenter to fetch or create the order;
 * the presenter answers through the OrderPayView callbacks. Clicks on the three payment rows set
 * payMethod, and the pay button turns it into a presenter.pay call with the matching channel
 * string, the order id and any coupon id. A PayCountDown started from the order's remaining
 * seconds shows the time left and sets payExpired, which blocks further pay taps. Alipay results
 * come back from a worker thread through messageHandler, and success from any channel becomes a
 * PayEvent that this activity also receives from EventBus.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.LogUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.LoadingDialog2;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.shop.model.AuthResult;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;
import com.symerex.bayinteacher.module.shop.model.PayEvent;
import com.symerex.bayinteacher.module.shop.model.PayResult;
import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;
import com.symerex.bayinteacher.module.shop.presenter.OrderPayPresenter;
import com.symerex.bayinteacher.module.shop.view.dialog.DiascoutDialog;
import com.symerex.bayinteacher.module.shop.view.dialog.YuEDialog;
import com.symerex.bayinteacher.module.user.model.UserMoenyModel;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程购买支付界面
 */
public class SchoolPayActivity extends BaseActivity implements
		OrderPayPresenter.OrderPayView {

	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tv_goods_name)
	TextView tvGoodsName;
	@BindView(R.id.iv_alipay)  //阿里支付选择的
	ImageView ivAlipay;
	@BindView(R.id.iv_wxpay)
	ImageView ivWxpay; //微信选择的
	@BindView(R.id.tv_price2)
	TextView tvPrice2;
	@BindView(R.id.ll_pay)        //支付总额点击按钮
	LinearLayout ll_pay;
	@BindView(R.id.iv_yue) //余额
	ImageView ivYue;
	@BindView(R.id.ll_content)
	ScrollView llContent;
	@BindView(R.id.tv_yue_money)            //余额
	TextView tvYueMoney;
	@BindView(R.id.tv_no_yue)
	TextView tvNoYue;          //余额不足
	@BindView(R.id.ll_yue)
	LinearLayout llYue;              //余额点击
	@BindView(R.id.tv_empty)
	AppCompatTextView tvEmpty;
	@BindView(R.id.rl_loading)
	RelativeLayout rlLoading;    //加载
	@BindView(R.id.ll_alipay)  // 阿里点击
	LinearLayout llAlipay;
	@BindView(R.id.ll_wxpay)  // 微信点击
	LinearLayout llWxpay;
	@BindView(R.id.tv_discount)
	TextView tvDiscount;      //  抵扣
	@BindView(R.id.tv_reduction_sel)
	TextView tvReductionSel;     //已优惠20.0元
	@BindView(R.id.tv_reduction_nor)
	TextView tvReductionNor;   // 有1张优惠券可用
	@BindView(R.id.tv_reduction_null)
	TextView tvReductionNull;   // 无优惠券可用
	@BindView(R.id.iv_discount)
	ImageView ivDiscount;   // 优惠券右侧箭头
	@BindView(R.id.ll_discount)
	RelativeLayout llDiscount; //优惠券栏
	/**
	 * 倒计时
	 */
	PayCountDown countDownTimer;
	/**
	 * 倒计时间
	 */
	long remainingTime;
	/**
	 * 支付是否过期
	 */
	private boolean payExpired;

	/**
	 * 当前选择的优惠券
	 */
	private int selectedCouponIndex;
	/**
	 * Filled from the Intent extras "type", "id" and "num" in onCreate and passed unchanged to the
	 * presenter in loadPayInfo.
	 */
	private String payType;
	private String courseId;
	private String courseNum;
	/**
	 * Comes from the "info" extra; whether it is null decides if loadPayInfo fetches an existing
	 * order or creates a new one.
	 */
	private StudentInformationModel studentInfo;
	
	/**
	 * Null until onOrderCreated runs; the coupon dialog, resetDiscountView and the
	 * insufficient-balance check all read it.
	 */
	private OrderModel orderModel;
	private OrderPayPresenter presenter;
	/**
	 * Set by the coupon dialog and reset to an empty string on cancel; while it is non-empty the
	 * balance row refuses selection, and it is sent with every presenter.pay call.
	 */
	String couponId;

	private DiascoutDialog discountDialog;//选择优惠券

	/**
	 * Defaults to Alipay to match the check image made visible in onCreate; the pay button
	 * switches on exactly these three strings.
	 */
	private String payMethod = "ali"; //ali 支付宝  ，wx微信  ,yue 余额
	/**
	 * Message.what values that messageHandler tells apart; in this class only onAlipayUrl sends a
	 * message, and it uses payResultWhat.
	 */
	private final int payResultWhat = 1;   //支付宝支付回调
	private final int authResultWhat = 2;   //支付宝授权回调
	/**
	 * 微信支付接口
	 */
	private IWXAPI wxApi;
	/**
	 * Created lazily by showLoadingMessage and then reused, so each result message replaces the
	 * text in the same dialog.
	 */
	private LoadingDialog2 loadingDialog2;    //支付结果提示框
	/**
	 * Set by onBalanceLoaded after onOrderCreated and on every onResume; the balance branch of the
	 * pay button reads its paypassword flag.
	 */
	private UserMoenyModel userMoney;
	private String orderId;
	/**
	 * Both ids are copied from the same order_info.order_id in onOrderCreated; after a successful
	 * PayEvent, walletOrderId is the id passed to the order status page.
	 */
	private String walletOrderId;           //余额支付orderId

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pay);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this); //注册eventbus
		courseId = getIntent().getStringExtra("id");
		courseNum = getIntent().getStringExtra("num");
		payType = getIntent().getStringExtra("type");
		studentInfo = (StudentInformationModel) getIntent().getSerializableExtra("info");
		initTitleBar("收银台");
		presenter = new OrderPayPresenter(this);
		ivAlipay.setVisibility(View.VISIBLE); //阿里支付 默认被选中
		loadPayInfo();
	}

	/**
	 * Both presenter calls report their result through onOrderCreated. Without student info the
	 * order is fetched by course id, count and type; with it, a new order is created for that
	 * student.
	 */
	private void loadPayInfo() {
		if (studentInfo == null) {
			presenter.fetchOrder(courseId, courseNum, payType);
		} else {
			presenter.createOrder(courseId, courseNum, payType, studentInfo);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * One handler serves the five clickable views wired in the binding class. The payment rows
	 * keep exactly one check image visible and set payMethod, the arrow opens the coupon dialog,
	 * and the pay row starts payment for the current method.
	 */
	@OnClick({R.id.ll_alipay, R.id.ll_pay, R.id.ll_wxpay, R.id.ll_yue, R.id.iv_discount})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_alipay:
				payMethod = "ali";
				ivAlipay.setVisibility(View.VISIBLE);
				ivWxpay.setVisibility(View.GONE);
				ivYue.setVisibility(View.GONE);
				break;
			case R.id.ll_wxpay:
				payMethod = "wx";
				ivAlipay.setVisibility(View.GONE);
				ivYue.setVisibility(View.GONE);
				ivWxpay.setVisibility(View.VISIBLE);
				break;
			case R.id.ll_yue://余额
				// A coupon and the balance cannot be combined: a chosen coupon blocks selecting
				// the balance here, and the discount case below blocks the reverse.
				if (StringUtils.isNotEmpty(couponId)){
					ToastUtils.show("优惠券与余额不可同时使用");
					return;
				}
				payMethod = "yue";
				ivYue.setVisibility(View.VISIBLE);
				ivAlipay.setVisibility(View.GONE);
				ivWxpay.setVisibility(View.GONE);
				break;
			case R.id.iv_discount: //优惠券弹窗
				/**
				 * 余额支付时不能使用优惠券
				 */
				if (payMethod.equals("yue")) {
					ToastUtils.show("优惠券与余额不可同时使用");
					return;
				}
				// A new dialog is built on every tap from orderModel.coupons.
				discountDialog = new DiascoutDialog(SchoolPayActivity.this,
						orderModel.coupons);  //优惠券dailog
				discountDialog.setDialogListener(new DiascoutDialog.DiscountDialogListener() {
					@Override
					public void onCouponSelected(String discountModel, int index) {
						// The coupon id is stored before the price request so that a later pay
						// call carries it. The reduced price arrives later in onPricesLoaded, and
						// the request is always based on the undiscounted total_price.
						couponId = discountModel;
						selectedCouponIndex = index;
						presenter.loadPrices(discountModel, orderModel.order_info.total_price);
					}

					@Override
					public void onCancel() {
						// Cancelling restores the full total in both price views and clears the
						// coupon, which allows the balance to be chosen again.
						resetDiscountView();
						couponId = "";
					}
				});
				discountDialog.show();
				break;
			case R.id.ll_pay:
				// After the countdown has finished, pay taps are ignored without any message.
				if (payExpired){
					return;
				}
				switch (payMethod) {
					case "ali":
						// The tap does nothing until onOrderCreated has supplied an order id.
						if (StringUtils.isNotEmpty(orderId)) {
							presenter.pay("alipay_standard", orderId, couponId);
						}
						break;
					case "wx":
						if (StringUtils.isNotEmpty(orderId)) {
							presenter.pay("wxpay_standard", orderId, couponId);
						}
						break;
					case "yue": //余额支付
						if (userMoney == null) {
							break;
						}
						// Balance payment needs the password flag "1"; any other value shows the
						// prompt to set a payment password instead.
						if (userMoney.paypassword.equals("1") && orderModel !=null) {  //已设置余额支付密码
							YuEDialog yuEDialog = new YuEDialog("课程费用",
									orderModel.order_info.total_price);
							yuEDialog.setPayCallback(new YuEDialog.PayCallback() {
								@Override
								public void onPaySuccess() {
									// The dialog is closed first, and then the wallet channel is
									// charged through the presenter using the same coupon id,
									// which is empty or null here.
									yuEDialog.dismiss();
									if (StringUtils.isNotEmpty(walletOrderId)) {
										presenter.pay("qianbao_standard", walletOrderId, couponId);
									}
								}

								@Override
								public void onPayFailed(String reason) {

								}
							});
							yuEDialog.show(getSupportFragmentManager(), "");
						} else {
							showSetPasswordDialog();
						}
						break;
				}
				break;
		}
	}

	/**
	 * 恢复优惠券控件的状态
	 */
	private void resetDiscountView() {
		tvReductionSel.setVisibility(View.GONE);
		tvReductionNor.setVisibility(View.VISIBLE);
		tvPrice.setText(orderModel.order_info.total_price);
		tvPrice2.setText(orderModel.order_info.total_price);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void PayEvent(PayEvent event) {
		if (event.errCode == 0) {   //errCode == 0  支付成功
			// 支付成功
			showLoadingMessage("支付成功");
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Navigator.launchSchoolOrderStatus(context, walletOrderId);
					finish();
				}
			}, 1000);
		}else {
			// 支付失败
			showLoadingMessage("支付失败");
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissLoading2();
				}
			}, 1000);
		}
	}

	/**
	 * 显示优惠券可用张数
	 */
	private void showCouponCount(List<DiscountModel.CouponList.Model> coupons) {
		// A null or empty list shows the no-coupon text and disables the arrow so the dialog
		// cannot open. Otherwise the list size is shown; for example, three coupons give
		// "有3张优惠券可用".
		if (coupons != null && coupons.size() > 0) {
			tvReductionNor.setVisibility(View.VISIBLE);
			tvReductionNor.setText("有" + coupons.size() + "张优惠券可用");    //优惠券数量
		} else {
			tvReductionNor.setVisibility(View.GONE);
			tvReductionNull.setVisibility(View.VISIBLE);
			ivDiscount.setEnabled(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		dismissLoading();
		// The balance is reloaded on every resume, so the balance text and row state follow the
		// latest server value.
		presenter.loadBalance();  //当前余额
		// remainingTime stays zero until the first tick, so on the first resume no timer is
		// created here and onOrderCreated starts one instead. After onStop has cancelled the
		// timer, a new one continues from the last value recorded by onTick.
		if (remainingTime != 0L) {
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			countDownTimer = new PayCountDown(remainingTime, 1000);
			countDownTimer.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String s = data.getExtras().getString("pay_result");
		String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
		String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
		LogUtils.logError(errorMsg+"------"+extraMsg);
		// Only the exact string "success" under pay_result counts as paid. It posts an
		// OrderStatusEvent, returns RESULT_OK to the caller and closes the screen. The error and
		// extra messages are only logged.
		if ("success".equals(s)) {  //支付成功退出当前界面
			EventBus.getDefault().post(new OrderStatusEvent());
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 显示支付费用
	 */
	@Override
	public void onOrderCreated(OrderModel orderModel) {
		// Runs once the presenter has the order. It reveals the content and the pay button, fills
		// in the price and name, stores both ids, starts the countdown and shows the coupons. It
		// then reloads the balance so the insufficient-balance check can compare against this
		// order's total.
		this.orderModel =orderModel; //订单详情实体
		llContent.setVisibility(View.VISIBLE);
		ll_pay.setVisibility(View.VISIBLE);
		tvPrice.setText(orderModel.order_info.total_price);
		tvGoodsName.setText(orderModel.goods_name);
		tvPrice2.setText(orderModel.order_info.total_price);
		orderId = orderModel.order_info.order_id;  //支付宝,微信订单id
		walletOrderId = orderModel.order_info.order_id;
		// remaining_time is in seconds and is converted to milliseconds with one tick per second;
		// for example, "900" gives 900000 ms and the display counts down from about 00:15:00.
		countDownTimer = new PayCountDown(Long.parseLong(orderModel.remaining_time) * 1000, 1000);//支付时间
		countDownTimer.start();//开启时间倒计时
		showCouponCount(orderModel.coupons);//显示可用优惠券
		presenter.loadBalance();//余额
	}

	@Override
	public void onPaid() {
		// Sends presenter success into the same PayEvent path as the other channels, with errCode
		// 0.
		EventBus.getDefault().post(new com.symerex.bayinteacher.module.shop.model.PayEvent(0));
	}

	@Override
	public void onQianbaoFailed() {
		// A wallet failure shows the message for two seconds and leaves the screen open so another
		// method can be tried.
		showLoadingMessage("支付失败");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dismissLoading2();
			}
		}, 2000);
	}

	@Override
	public void onBalanceLoaded(UserMoenyModel userMoney) {
		this.userMoney = userMoney;
		// An empty count is shown as zero and, further down, always disables the balance row.
		if (StringUtils.isEmpty(userMoney.count)) {  //余额为空
			tvYueMoney.setText("(¥ 0 )");
		} else {
			tvYueMoney.setText("(¥" + userMoney.count + ")");  //有余额
		}
		if (StringUtils.isNotEmpty(userMoney.count)) {
			//余额不足  userMoney.count < orderModel.order_info.total_price
			if (orderModel != null && Double.parseDouble(orderModel.order_info.total_price) > Double.parseDouble(userMoney.count)){
				tvNoYue.setVisibility(View.VISIBLE);
				llYue.setEnabled(false); //设置不可用
			}
		} else {   //userMoney.count 为空
			tvNoYue.setVisibility(View.VISIBLE);
			llYue.setEnabled(false); //设置不可用
		}
	}

	/**
	 * 微信支付
	 */
	@Override
	public void onWxPayParams(JSONObject orderParams) {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// 将应用的appId注册到微信
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// 判断是否安装微信客户端
		if (!wxApi.isWXAppInstalled()) {
			// If the client is not installed, only a toast appears and no request is sent.
			ToastUtils.show("您还未安装微信客户端");
		} else {
			try {
				if (orderParams != null) {
					// Each PayReq field is taken from orderParams under the key shown. Any
					// exception while filling or sending the request is reported in a toast
					// instead of being thrown.
					PayReq req = new PayReq();
					req.appId = orderParams.getString("appid");
					req.partnerId = orderParams.getString("partnerid");
					req.prepayId = orderParams.getString("prepayid");
					req.packageValue = orderParams.getString("package");
					req.nonceStr = orderParams.getString("noncestr");
					req.timeStamp = orderParams.getString("timestamp");
					req.sign = orderParams.getString("sign");
					wxApi.sendReq(req); // 调起微信支付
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
	 */
	@Override
	public void onAlipayUrl(String payInfo) {
		// PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread. The result
		// map goes back through messageHandler with what set to payResultWhat, because the dialogs
		// may only be touched on the main thread.
		Runnable payRunnable = () -> {
			PayTask alipay = new PayTask(SchoolPayActivity.this);
			Map<String, String> result = alipay.payV2(payInfo, true);//支付结果
			Message msg = new Message();
			msg.what = payResultWhat;  //参数为1
			msg.obj = result;
			messageHandler.sendMessage(msg);
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 支付宝支付回调
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case payResultWhat: {//支付宝支付结果
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// After success the message stays for two seconds; then the dialog closes
						// and PayEvent(0) leads on to the order status page.
						showLoadingMessage("支付成功");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								dismissLoading2();
								EventBus.getDefault().post(new PayEvent(0));
							}
						}, 2000);
					} else {
						showLoadingMessage("支付失败");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								dismissLoading2();
							}
						}, 2000);
					}
					break;
				}
				case authResultWhat: {
					@SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
					// An auth result is handled the same way as a payment result: the same status
					// check, the same messages and PayEvent(0) after two seconds.
					String resultStatus = authResult.getResultStatus();

					// 判断resultStatus 为9000则代表成功
					if (TextUtils.equals(resultStatus, "9000")) {
						showLoadingMessage("支付成功");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								EventBus.getDefault().post(new PayEvent(0));
										dismissLoading2();
							}
						}, 2000);
					} else {
						showLoadingMessage("支付失败");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								dismissLoading2();
							}
						}, 2000);
					}
					break;
				}
				default:
					break;
			}
		}
	};

	@Override
	public void onPricesLoaded(String price, String couponAmount) {
		tvReductionSel.setVisibility(View.VISIBLE); //Visible
		tvReductionNor.setVisibility(View.GONE);  //gone
		tvReductionSel.setText("已优惠" + couponAmount + "元");
		if (StringUtils.isNotEmpty(price)) {
			tvPrice.setText(price);
			tvPrice2.setText(price);
		} else {
			tvPrice.setText("0.00");
			tvPrice2.setText("0.00");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the ticks while the screen is hidden; onResume restarts the timer from
		// remainingTime.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate, so PayEvents are no longer delivered to this
		// activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Shows the remaining payment time on tvTime and marks the order expired at zero, using the
	 * activity's fields directly.
	 */
	class PayCountDown extends CountDownTimer {

		/**
		 * @param millisInFuture    倒计时总时长（毫秒）
		 * @param countDownInterval 调用 onTick 方法的间隔（毫秒）
		 */
		public PayCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Saved so that onResume can start a replacement timer from this point.
			remainingTime = millisUntilFinished;
			// Splits the whole seconds into h:m:s. For example, 3725000 ms gives 3725 seconds:
			// hour 1, minute 2, seconds 5, shown as 01:02:05. The minute is taken modulo 60 so it
			// stays within 0 to 59.
			int last = (int) (millisUntilFinished / 1000);
			int minute = last / 60 % 60;
			int hour = last / 3600;
			int seconds = last % 60;

			// 不足两位时补0
			String hourText = hour < 10 ? "0" + hour : "" + hour;
			String minuteText = minute < 10 ? "0" + minute : "" + minute;
			String secondsText = seconds < 10 ? "0" + seconds : "" + seconds;

			tvTime.setText(hourText + ":" + minuteText + ":" + secondsText);
			tvTime.setEnabled(false);//false 置灰
		}

		@Override
		public void onFinish() {
			tvTime.setText("00:00");
			// Setting payExpired makes every later pay tap return early; the pay row is also
			// greyed out.
			payExpired = true;
			ll_pay.setBackgroundColor(getResources().getColor(R.color.black22));
		}
	}

	/**
	 * Offers to open the payment-password setup screen; choosing cancel only closes the dialog.
	 */
	private void showSetPasswordDialog() {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("未设置支付密码，是否前去设置?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Navigator.launchSetModifyPay1(context, "");
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	private void showLoadingMessage(String s) {
		if (loadingDialog2 == null) {
			loadingDialog2 = new LoadingDialog2(this);
		}
		loadingDialog2.setLoadingText(s);
		loadingDialog2.show();
	}

	private void dismissLoading2() {
		if (loadingDialog2 != null) {
			loadingDialog2.dismiss();
		}
	}
}
