/*
 * Shows one school order, fetched by the id passed in the launching intent, and offers actions
 * that depend on its status. onCreate binds the views and builds a CartPresenter with this
 * activity as its callback. onResume then reloads the detail, which stores orderDetail and
 * orderStatus and sets up the title bar, the refund row and the commit button from the status
 * string. The click handlers read those stored fields, so they rely on a load having succeeded.
 * The commit button either requests an order preview, whose callback saves the student's info and
 * opens order confirmation, or places the purchase again and opens payment.
 */
package com.symerex.bayinteacher.module.order.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.order.model.SchoolOrderDetailModel;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.school.model.SchoolOrderModel;
import com.symerex.bayinteacher.module.shop.presenter.CartPresenter;
import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;

/**
 * Implements the presenter's preview callback, so results of loadOrderPreview arrive in
 * onOrderPreviewLoaded or onOrderPreviewFailed on this activity.
 */
public class SchoolOrderStatusActivity extends BaseActivity implements CartPresenter.OrderPreviewCallback {
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_sale_price)
    LinearLayout llSalePrice;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_content)
    ScrollView llContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_foundation)
    TextView tvFoundation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;

    /**
     * Read once from the "order_id" intent extra; both the detail request and the delete request
     * use it.
     */
    private String orderId;

    /**
     * Both fields are set only by a successful detail load and stay null before one; orderStatus
     * copies orderinfo.status and decides both the screen setup and the commit-button branch.
     */
    private SchoolOrderDetailModel orderDetail;
    private String orderStatus;
    private CartPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_order_status);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("order_id");

        presenter = new CartPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means a status change made on a screen launched from here,
        // such as payment or refund, shows when the user comes back.
        loadOrderDetail();
    }

    @OnClick({R.id.ll_refund, R.id.tv_commit})
    public void onClicks(View view) {
        switch (view.getId()) {
            // The refund screen gets the order_id from the loaded detail rather than the intent's
            // orderId.
            case R.id.ll_refund:
                Navigator.launchApplyRetreat(context, orderDetail.orderinfo.order_id, "退课");
                break;
            case R.id.tv_commit:
                // These two statuses label the button "再次购买", so the buyer starts a new order
                // through the preview. Of the statuses loadOrderDetail handles, the only other one
                // that shows this button is "待支付".
                if (orderStatus.equals("已退款") || orderStatus.equals("已完成")) {
                    // This branch maps lesstype by prefix: anything starting with "单节" gives "1",
                    // everything else gives "2". The buyOrderWithType branch below uses the opposite
                    // test: exactly "套课" gives "2", everything else gives "1". A lesstype that
                    // matches neither label is therefore classified differently by the two
                    // branches.
                    presenter.loadOrderPreview(orderDetail.orderinfo.goods_id, "1",
                            orderDetail.orderinfo.lesstype.startsWith("单节") ? "1" : "2");
                } else {
                    // Submits the purchase again with the stored goods_id and buy_num. On success
                    // it opens payment with the same three values; the returned OrderModel is not
                    // read. For example, lesstype "套课" sends "2" and "单节课" sends "1".
                    ApiClient.INSTANCE.getService().buyOrderWithType(orderDetail.orderinfo.goods_id, orderDetail.orderinfo.buy_num,
                            orderDetail.orderinfo.lesstype.equals("套课") ? "2" : "1")
                            .compose(ApiClient.INSTANCE.getSchedulerTransformer())
                            .subscribe(new BaseObserver<OrderModel>() {
                                @Override
                                public void onSuccess(OrderModel result) {
                                    Navigator.launchSchoolPay(context, orderDetail.orderinfo.goods_id, orderDetail.orderinfo.buy_num,
                                            orderDetail.orderinfo.lesstype.equals("套课") ? "2" : "1");
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                    // On failure the screen stays as it is and only the server
                                    // message is shown.
                                    ToastUtils.show(message);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Reached only from the title-bar menu that loadOrderDetail installs for the "已关闭", "已退款" and
     * "已完成" statuses. The dialog's delete button shows a loading indicator, then deletes orderId
     * under the session's saved region.
     */
    private void confirmDeleteOrder() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确认删除?")
                .setPositiveButton("删除", (dialogInterface, i) -> {
                    showLoading(null);

                    ApiClient.INSTANCE.getService().deleteOrder(UserSession.getInstance().getSavedRegion(), orderId)
                            .compose(ApiClient.INSTANCE.getSchedulerTransformer())
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onSuccess(Object result) {
                                    dismissLoading();
                                    ToastUtils.show("删除成功");
                                    // On success the activity closes, because the order it shows
                                    // no longer exists.
                                    finish();
                                }

                                @Override
                                public void onFailure(String code, String message) {
                                    // A failed delete closes the loading indicator and shows the
                                    // server message.
                                    dismissLoading();
                                    ToastUtils.show(message);
                                }
                            });
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Fetches the order by orderId; the success path fills every field and the failure path only
     * shows a toast.
     */
    private void loadOrderDetail() {
        ApiClient.INSTANCE.getService().getSchoolOrderDetail(orderId)
                .compose(ApiClient.INSTANCE.getSchedulerTransformer())
                .subscribe(new BaseObserver<SchoolOrderDetailModel>() {
                    @Override
                    public void onSuccess(SchoolOrderDetailModel result) {
                        // Any exception while filling views is caught and its stack trace printed.
                        // Examples are a null field in the result, a null status in the switch, or
                        // a non-numeric create_time in Long.parseLong. Views set before the
                        // failing line keep their new values and later ones keep their old values.
                        try {

                            // The content is made visible only after a successful response.
                            llContent.setVisibility(View.VISIBLE);

                            orderDetail = result;
                            orderStatus = result.orderinfo.status;

                            // A status not listed here leaves the title bar and the visibility of
                            // the button and refund row as they were.
                            switch (orderStatus) {
                                case "待支付":
                                    initTitleBar("订单详情");
                                    tvCommit.setText("去付款");
                                    tvCommit.setVisibility(View.VISIBLE);
                                    llRefund.setVisibility(View.GONE);
                                    break;
                                case "待消费":
                                case "进行中":
                                    initTitleBar("订单详情");
                                    llRefund.setVisibility(View.VISIBLE);
                                    tvCommit.setVisibility(View.GONE);
                                    break;
                                case "已关闭":
                                    // A closed order gets only the delete menu; both the refund
                                    // row and the commit button are hidden.
                                    initTitleBarWithMenuColor("订单详情", "删除订单", getResources().getColor(R.color.black40),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    confirmDeleteOrder();
                                                }
                                            });
                                    llRefund.setVisibility(View.GONE);
                                    tvCommit.setVisibility(View.GONE);
                                    break;
                                case "已退款":
                                    initTitleBarWithMenuColor("订单详情", "删除订单", getResources().getColor(R.color.black40),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    confirmDeleteOrder();
                                                }
                                            });
                                    tvCommit.setText("再次购买");
                                    llRefund.setVisibility(View.GONE);
                                    tvCommit.setVisibility(View.VISIBLE);
                                    break;
                                case "已完成":
                                    initTitleBarWithMenuColor("订单详情", "删除订单", getResources().getColor(R.color.black40),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    confirmDeleteOrder();
                                                }
                                            });
                                    llRefund.setVisibility(View.GONE);
                                    tvCommit.setText("再次购买");
                                    tvCommit.setVisibility(View.VISIBLE);
                                    break;
                            }

                            tvSchoolName.setText(result.institution);
                            tvTitle.setText(result.orderinfo.name);
                            tvType.setText(result.orderinfo.status);
                            tvOrderTime.setText(result.orderinfo.total_num + "节");
                            // The check is an exact string compare. With pay_price "0.00" and
                            // total_price "99.00" the view shows "¥99.00"; any other pay_price
                            // text, including "0", is shown as is.
                            if (result.orderinfo.pay_price.equals("0.00")) {
                                tvOrderPrice.setText("¥" + result.orderinfo.total_price);
                            } else {
                                tvOrderPrice.setText("¥" + result.orderinfo.pay_price);
                            }
                            // An empty coupon_price is shown as a zero discount, "-¥0.00".
                            if (StringUtils.isNotEmpty(result.orderinfo.coupon_price)) {
                                tvCouponPrice.setText("-¥" + result.orderinfo.coupon_price);
                            } else {
                                tvCouponPrice.setText("-¥0.00");
                            }
                            if (StringUtils.isNotEmpty(result.orderinfo.paycompany_id)) {
                                tvPayType.setText(result.orderinfo.paycompany_id);
                            } else {
                                tvPayType.setText("暂无");
                            }
                            // create_time must parse as a long; it is passed to
                            // DateUtils.formatDateTime and the formatted text goes into the
                            // pay-time view.
                            tvPayTime.setText(DateUtils.formatDateTime(Long.parseLong(result.orderinfo.create_time)));
                            tvName.setText(result.student.title);
                            // An empty age_num leaves the view unchanged, so it keeps any age set
                            // by an earlier load.
                            if (StringUtils.isNotEmpty(result.student.age_num)) {
                                tvAge.setText(result.student.age_num);
                            }
                            // tvGrade receives the sex text: sex_id "1" gives "男", and any other
                            // value gives "女".
                            tvGrade.setText(result.student.sex_id.equals("1") ? "男" : "女");
                            // xuexijichu_id "1" gives "有基础", and any other value gives "无基础".
                            tvFoundation.setText(result.student.xuexijichu_id.equals("1") ? "有基础" : "无基础");
                            if (StringUtils.isNotEmpty(result.student.note_texta)) {
                                tvOtherInfo.setText(result.student.note_texta);
                                tvOtherInfo.setVisibility(View.VISIBLE);
                            } else {
                                // The view is hidden while there is no note and shown again when
                                // a later reload returns one.
                                tvOtherInfo.setVisibility(View.GONE);
                            }
                            tvPhone.setText(result.student.telephone);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The toast is the only effect; orderDetail and orderStatus from any
                        // earlier load are kept.
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * The preview model is not read. The student fields of the loaded order are saved to the
     * session first, then the commit screen opens with goods_id and a lesstype code. That code
     * uses the same startsWith("单节") rule as the preview request: "单节课" gives "1", anything else
     * gives "2".
     */
    @Override
    public void onOrderPreviewLoaded(SchoolOrderModel model) {
        UserSession.getInstance().saveStudentInfo(
                new StudentInformationModel(orderDetail.student.title, orderDetail.student.age_num,
                        orderDetail.student.sex_id, orderDetail.student.xuexijichu_id,
                        orderDetail.student.telephone, orderDetail.student.note_texta));
        Navigator.launchSchoolOrderCommit(this, orderDetail.orderinfo.goods_id,
                orderDetail.orderinfo.lesstype.startsWith("单节") ? "1" : "2");
    }

    @Override
    public void onOrderPreviewFailed(String code, String message) {
        // A failed preview only shows the message and leaves the screen as it is.
        ToastUtils.show(message);
    }
}
