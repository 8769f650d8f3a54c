/*
 * Shows the detail of one shared-instrument order and offers only the actions its status allows.
 * onCreate reads the order id from the intent and registers with EventBus. Every onResume builds
 * an OrderPresenter and asks it for the order detail and the logistics, which come back through
 * showOrderDetail and showLogistics. showOrderDetail fills the address, product and order
 * sections, then stores order_status and calls updateStatusViews to choose which prompt and bottom
 * buttons appear. onViewClicked reads the same orderStatus to decide what each tap does, so button
 * labels and actions match only while both switches handle the same status strings.
 */
package com.symerex.bayinteacher.module.order.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;
import com.symerex.bayinteacher.module.order.presenter.OrderPresenter;
import com.symerex.bayinteacher.module.order.model.LogisticsModel;
import com.symerex.bayinteacher.module.order.view.dialog.LogisticsInfoDialog;
import com.symerex.bayinteacher.module.school.model.CommentRefreshEvent;
import com.symerex.bayinteacher.module.shop.model.PayResultEvent;
import com.symerex.bayinteacher.module.shop.model.ProductsModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 共享乐器订单状态
 */
public class ShareInstrumentOrderStatusActivity extends BaseActivity implements OrderPresenter.OrderStatusView {

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_rent_date)
    TextView tvRentDate;
    @BindView(R.id.ll_remind_time)
    LinearLayout llRemindTime;
    @BindView(R.id.tv_remind_address)
    TextView tvRemindAddress;
    @BindView(R.id.tv_remind_name)
    TextView tvRemindName;
    @BindView(R.id.tv_remind_date)
    TextView tvRemindDate;
    @BindView(R.id.ll_remind_info)
    LinearLayout llRemindInfo;
    @BindView(R.id.tv_remind_hint)
    TextView tvRemindHint;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.iv_cover_big)
    RoundedImageView ivCoverBig;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_prompt)
    ImageView ivPrompt;
    @BindView(R.id.iv_prompt_more)
    ImageView iv_prompt_more;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_actu_price)
    TextView tvActuPrice;
    @BindView(R.id.tv_order_cancle)
    TextView tvOrderCancle;
    @BindView(R.id.tv_order_commit)
    TextView tvOrderCommit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_sale_price)
    LinearLayout llSalePrice;

    /**
     * Null until the first showOrderDetail call. It is assigned before orderStatus, so once a
     * status exists the order it came from is already stored.
     */
    OrderListModel2 orderDetail;
    /**
     * Null until showLogistics receives a non-null model, and a later null response keeps the
     * previous value. While it is null, the prompt tap and the receipt dialog do nothing.
     */
    private LogisticsModel logistics;

    OrderPresenter presenter;
    /**
     * Taken from the "order_id" extra; used both to load the order and as the id passed to
     * deleteOrder.
     */
    String orderId;
    /**
     * Copied from order.order.order_status, or forced to "completed" by onCommentSuccess; both
     * updateStatusViews and onViewClicked switch on it.
     */
    String orderStatus;
    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_instrument_order_status_act);
        ButterKnife.bind(this);

        // The title-bar menu opens the dialer with the platform number; FLAG_ACTIVITY_NEW_TASK
        // starts the dialer as its own task.
        initTitleBarWithMenu("订单详情", "联系平台", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-00000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Registered for the activity's whole lifetime and unregistered in onDestroy, so events
        // also arrive while the page is paused behind another screen.
        EventBus.getDefault().register(this);

        orderId = getIntent().getStringExtra("order_id");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh presenter and reload on every resume means returning from payment, commenting or
        // the dialer refreshes the detail and logistics, and the dialogs always call the latest
        // presenter.
        presenter = new OrderPresenter(this);
        presenter.loadOrderDetail(orderId);
        presenter.loadLogistics(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentRefreshEvent event) {
        // A comment posted from another screen removes the commit button, so the "去评价" action is
        // no longer offered for this order.
        tvOrderCommit.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any child activity finishing with RESULT_OK closes this
        // page, for example the payment screen started by launchPayForResult.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void back(View v) {
        super.back(v);
        // Leaving through the title-bar back button also posts a PayResultEvent to its
        // subscribers.
        EventBus.getDefault().post(new PayResultEvent());
    }

    @OnClick({R.id.ll_prompt, R.id.tv_order_cancle, R.id.tv_order_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_prompt:
                if (logistics == null) {
                    return;
                }
                // Only a dispatched order opens the logistics dialog. postSticky keeps the model
                // in EventBus, so the dialog can still receive it when it subscribes after being
                // shown.
                switch (orderStatus) {
                    case "dispatched":
                        EventBus.getDefault().postSticky(logistics);
                        LogisticsInfoDialog dialog = new LogisticsInfoDialog();
                        dialog.show(getSupportFragmentManager(), "logistics");
                        break;
                }
                break;
            case R.id.tv_order_cancle:
                if (orderDetail == null) return;
                // The same button cancels an unpaid order, deletes a closed one and rents a rented
                // instrument on; other statuses fall through with no action.
                switch (orderStatus) {
                    case "payment_pending":
                        // 取消订单
                        showCancelDialog();
                        break;
                    case "canceled":
                    case "payment_canceled":
                    case "completed":
                        // 删除订单
                        showDeleteDialog();
                        break;
                    case "giveback":
                        // 续租
                        renew();
                        break;
                }
                break;
            case R.id.tv_order_commit:
                // Each label set by updateStatusViews maps to one action here: "付款" opens payment,
                // "确认收货" opens the receipt dialog, and "去评价" opens the comment screen.
                switch (orderStatus) {
                    case "payment_pending":
                        // 付款
                        Navigator.launchPayForResult(context, orderDetail.order.increment_id);
                        break;
                    case "dispatched":
                        // 收货
                        showReceiptDialog();
                        break;
                    case "completed":
                        // 评价
                        Navigator.launchPutComment(context,
                                orderDetail.order.products.productsList.get(0).product_id,
                                orderDetail.order.products.Shopping_platform,
                                orderDetail.order.products.productsList.get(0).img_url,
                                orderDetail.order.products.productsList.get(0).name);
                        break;
                }
                break;
        }
    }

    private void updateStatusViews() {
        // A null or empty status returns at once and leaves the views as the layout or an earlier
        // status left them.
        if (StringUtils.isEmpty(orderStatus)) return;
        // An exception, for example from a missing order or message, is printed, and any views
        // already changed in this call keep their new state.
        try {
            // Each branch sets only the views it names. Anything set for an earlier status, such
            // as the gradient background from the canceled branch, stays until another branch
            // overwrites it.
            switch (orderStatus) {
                case "payment_pending":
                    llBottom.setVisibility(View.VISIBLE);
                    llPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(orderDetail.order.message);
                    ivPrompt.setImageResource(R.mipmap.music_store_pic_logistics_massage);

                    tvOrderCancle.setVisibility(View.VISIBLE);
                    tvOrderCommit.setVisibility(View.VISIBLE);
                    tvOrderCancle.setText("取消");
                    tvOrderCommit.setText("付款");
                    break;
                case "dispatched":
                    // 已发货
                    llBottom.setVisibility(View.VISIBLE);

                    tvOrderCancle.setVisibility(View.GONE);
                    tvOrderCommit.setVisibility(View.VISIBLE);
                    iv_prompt_more.setVisibility(View.VISIBLE);
                    llPrompt.setEnabled(true);
                    tvOrderCommit.setText("确认收货");
                    llPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(orderDetail.order.message);
                    ivPrompt.setImageResource(R.mipmap.music_store_pic_logistics_car);
                    break;
                case "canceled":
                case "payment_canceled":
                    llBottom.setVisibility(View.VISIBLE);
                    tvOrderCancle.setVisibility(View.VISIBLE);
                    tvOrderCommit.setVisibility(View.GONE);
                    // Of the two closed states, only "payment_canceled" shows the prompt row with
                    // the order message and the cancel icon.
                    llPrompt.setVisibility(orderStatus.equals("payment_canceled") ? View.VISIBLE : View.GONE);
                    if (orderStatus.equals("payment_canceled")) {
                        tvPrompt.setText(orderDetail.order.message);
                        ivPrompt.setImageResource(R.mipmap.music_store_pic_logistics_cancel);
                    }
                    tvOrderCancle.setText("删除订单");
                    tvOrderCancle.setBackground(context.getResources().getDrawable(R.drawable.gradient_shop_musical));
                    tvOrderCancle.setTextColor(context.getResources().getColor(R.color.red));

                    break;
                case "processing":
                    // While the order is processing, no bottom actions are shown, only the message
                    // prompt.
                    llBottom.setVisibility(View.GONE);
                    llPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(orderDetail.order.message);
                    ivPrompt.setImageResource(R.mipmap.music_store_pic_logistics_massage);
                    break;
                case "finish":
                    llPrompt.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    break;
                case "completed":
                    llBottom.setVisibility(View.VISIBLE);
                    llPrompt.setVisibility(View.GONE);

                    tvOrderCancle.setVisibility(View.VISIBLE);
                    tvOrderCommit.setVisibility(View.VISIBLE);
                    tvOrderCancle.setText("删除订单");
                    tvOrderCancle.setTextColor(context.getResources().getColor(R.color.red));
                    tvOrderCommit.setText("去评价");
                    break;
                case "giveback":
                    // 归还乐器
                    llBottom.setVisibility(View.VISIBLE);

                    tvOrderCancle.setVisibility(View.VISIBLE);
                    tvOrderCommit.setVisibility(View.VISIBLE);
                    tvOrderCancle.setText("续租");
                    tvOrderCancle.setTextColor(context.getResources().getColor(R.color.red));
                    tvOrderCommit.setText("归还乐器");
                    break;
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    public void showOrderDetail(OrderListModel2 order) {
        try {
            rlContent.setVisibility(View.VISIBLE);
            orderDetail = order;

            // The three fill methods run before orderStatus is updated. If any of them throws, the
            // catch below skips the status update and orderStatus keeps its previous value.
            fillAddressInfo();
            fillProductInfo();
            fillOrderInfo();

            orderStatus = order.order.order_status;
            updateStatusViews();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * Subtotal and grand total are shown as "￥" plus the raw string. The discount string is parsed
     * as a double, so "12.5" shows "-￥12.5", while "0" or "0.00" hides the discount row; this
     * method never makes that row visible again. A non-numeric or null value throws, and
     * showOrderDetail catches it.
     */
    private void fillOrderInfo() {
        tvOrderNum.setText(orderDetail.order.increment_id);
        tvOrderTime.setText(orderDetail.order.created_at);
        tvTotalPrice.setText("￥" + orderDetail.order.subtotal);
        tvActuPrice.setText("￥" + orderDetail.order.grand_total);
        if (Double.parseDouble(orderDetail.order.subtotal_with_discount) != 0) {
            tvSalePrice.setText("-￥" + orderDetail.order.subtotal_with_discount);
        } else {
            llSalePrice.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first product in productsList is shown; an empty list throws and is caught by
     * showOrderDetail.
     */
    private void fillProductInfo() {
        ProductsModel.Product product = orderDetail.order.products.productsList.get(0);

        tvSchoolName.setText(orderDetail.order.products.Shopping_platform);
        ImageLoader.load(product.img_url, ivCoverBig);
        tvTip.setText("数量" + product.qty);
        ViewUtils.setDinBold(tvPrice);
        tvPrice.setText("￥" + product.product_price);

        // 名称
        tvTitle.setText(product.name);
    }

    private void fillAddressInfo() {
        // 收货名称
        tvAddressName.setText(orderDetail.order.customer_firstname);
        // 收货手机号
        if (orderDetail.order.customer_telephone.length() >= 11) {
            String phoneHead = orderDetail.order.customer_telephone.substring(0, 3);
            String phoneTail = orderDetail.order.customer_telephone.substring(7, 11);
            tvPhone.setText(phoneHead + "****" + phoneTail);
        } else {
            tvPhone.setText(orderDetail.order.customer_telephone);
        }
        // 默认地址
        if (orderDetail.order.is_default.equals("1")) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }

        // 收货地址
        tvAddress.setText(orderDetail.order.customer_address_street2 + orderDetail.order.customer_address_street1);
    }

    @Override
    public void showLogistics(LogisticsModel logistics) {
        // A null response is ignored, so an earlier logistics model stays in use.
        if (logistics != null) {
            try {
                this.logistics = logistics;

            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    @Override
    public void exitPage() {
        finish();
    }

    @Override
    public void exitOnError() {
        finish();
    }

    @Override
    public void onCommentSuccess() {
        // Forcing the local status to "completed" redraws the bottom bar without waiting for a
        // reload.
        orderStatus = "completed";
        updateStatusViews();
    }

    /**
     * Renting on puts the instrument into the cart again and confirms it on the goods order screen,
     * which needs no address for it (type 2).
     */
    private void renew() {
        final ProductsModel.Product product = orderDetail.order.products.productsList.get(0);
        ApiClient.INSTANCE.getService().addToCart(product.product_id, Integer.parseInt(product.qty))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        Navigator.launchShopOrderCommit(context, 2, result.getString("rec_id"), true);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    private void showCancelDialog() {
        new AlertDialog.Builder(context)
                .setMessage("是否取消？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel and receipt send the order's increment_id, while delete below
                        // sends the intent's orderId.
                        presenter.cancelOrder(orderDetail.order.increment_id);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(context)
                .setMessage("确认删除？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteOrder(orderId);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showReceiptDialog() {
        // Confirming receipt is offered only after the logistics model has loaded.
        if (logistics == null) return;
        new AlertDialog.Builder(context)
                .setMessage("是否确认收货？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.confirmReceipt(orderDetail.order.increment_id);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
