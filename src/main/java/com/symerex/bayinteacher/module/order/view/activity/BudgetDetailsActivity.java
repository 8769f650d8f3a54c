/*
 * Shows one bill entry in one of two forms, chosen by the "id_fds" intent extra. When that extra
 * is non-empty, getBalanceDetail(id, id_fds) fills the views from a BalanceModel; otherwise
 * getSchoolOrderDetail(id) fills them from a SchoolOrderDetailModel. The chosen response is kept
 * in balanceModel or orderDetail, and the refund row's click follows the same branch to open the
 * school order status screen for its order_id. Each onSuccess fills the views inside one try, so
 * the first failing step leaves the remaining views as they were.
 */
package com.symerex.bayinteacher.module.order.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.order.model.BalanceModel;
import com.symerex.bayinteacher.module.order.model.SchoolOrderDetailModel;

public class BudgetDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_sale_price)
    LinearLayout llSalePrice;
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Both extras are read once in onCreate; extraId also picks the branch in onClicks, so the two
     * methods always agree on which model is set.
     */
    private String orderId;
    private String extraId;
    /**
     * Stays null until the matching request succeeds; onClicks dereferences it without a check.
     */
    private SchoolOrderDetailModel orderDetail;
    private BalanceModel balanceModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_details);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("id");
        extraId = getIntent().getStringExtra("id_fds");
        initTitleBar("账单详情");
        loadBudgetDetail();
    }


    @OnClick({R.id.ll_refund})
    public void onClicks(View view) {
        int id = view.getId();
        if (id == R.id.ll_refund) {
            // Reads the model stored by loadBudgetDetail's success callback, so it relies on that
            // response having arrived.
            if (StringUtils.isNotEmpty(extraId)) {
                Navigator.launchSchoolOrderStatus(context, balanceModel.order_id);
            } else {
                Navigator.launchSchoolOrderStatus(context, orderDetail.orderinfo.order_id);
            }
        }
    }

    private void loadBudgetDetail() {
        if (StringUtils.isNotEmpty(extraId)) {
            ApiClient.INSTANCE.getApi().getBalanceLog(orderId, extraId)
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(new BaseObserver<BalanceModel>() {
                        @Override
                        public void onSuccess(BalanceModel response) {
                            try {
                                // Made visible first, so the content shows even if a later step
                                // throws.
                                llContent.setVisibility(View.VISIBLE);
                                balanceModel = response;//balance detail model
                                tvSchoolName.setText(response.title);//title
                                // Drops the first character of order_money, e.g. "-12.50" becomes
                                // "12.50"; an empty string throws and ends this callback.
                                tvTitle.setText(response.order_money.substring(1, response.order_money.length()));//price

                                //payway balance detail activity
                                if (response.balancetopup_id_change != null) {
                                    // paycompany_id "1" and "2" pick the two labels; any other
                                    // value leaves tvPayType with its previous text, and a null id
                                    // throws.
                                    if (response.balancetopup_id_change.paycompany_id.equals("1")) {
                                        tvPayType.setText("支付宝支付");
                                    } else if (response.balancetopup_id_change.paycompany_id.equals("2")) {
                                        tvPayType.setText("微信支付");
                                    }
                                } else {
                                    tvPayType.setText("余额");
                                }
                                // create_time must parse as a long; a non-numeric value throws
                                // NumberFormatException and stops before the serial number and
                                // refund row are set.
                                tvOrderTime.setText(DateUtils.formatDateTime(Long.parseLong(response.create_time)));

                                //ordernum balance detail activity
                                if (response.balancetopup_id_change != null) {
                                    // With a top-up object present, the serial is top_up_sn only
                                    // if balancetopup_id is non-empty, and the withdrawal object
                                    // is never consulted; with neither object the serial view is
                                    // left unchanged.
                                    if (StringUtils.isNotEmpty(response.balancetopup_id)) {//recharge
                                        tvOrderPrice.setText(response.balancetopup_id_change.top_up_sn);
                                    }
                                } else {
                                    if (response.balancewithdraw_id_change != null) {//withdraw
                                        tvOrderPrice.setText(response.balancewithdraw_id_change.balancewithdraw_sn);
                                    }
                                }

                                // Only logtype_id "30" reveals the refund row whose click opens
                                // the order status screen; every other value hides it.
                                if (response.logtype_id.equals("30")) {
                                    llRefund.setVisibility(View.VISIBLE);
                                } else {
                                    llRefund.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
        } else {
            ApiClient.INSTANCE.getApi().getSchoolOrderDetail(orderId)
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(new BaseObserver<SchoolOrderDetailModel>() {
                        @Override
                        public void onSuccess(SchoolOrderDetailModel response) {
                            try {
                                llContent.setVisibility(View.VISIBLE);
                                orderDetail = response;
                                tvSchoolName.setText(response.institution);//机构名称
                                // The literal "0.00" switches the price to total_price: pay_price
                                // "0.00" with total_price "199.00" shows "199.00", while pay_price
                                // "50.00" shows "50.00".
                                if (response.orderinfo.pay_price.equals("0.00")) {
                                    tvTitle.setText(response.orderinfo.total_price);
                                } else {
                                    tvTitle.setText(response.orderinfo.pay_price);
                                }

                                // Unlike the balance branch, the raw paycompany_id string is shown
                                // without mapping it to a label.
                                tvPayType.setText(response.orderinfo.paycompany_id);
                                // Takes the time from orderinfo.pay_time rather than create_time;
                                // it must also parse as a long.
                                tvOrderTime.setText(DateUtils.formatDateTime(Long.parseLong(response.orderinfo.pay_time)));
                                tvOrderPrice.setText(response.orderinfo.order_no);

                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
        }
    }
}
