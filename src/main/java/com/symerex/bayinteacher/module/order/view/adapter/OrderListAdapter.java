/*
 * Drives the order list: each order becomes a card whose cover, name, store, price, quantity and
 * action buttons depend on the first product's goods_type and on the order_status string.
 * getItemViewType and onCreateBaseViewHolder can replace order rows with an empty-state or loading
 * row, while the ViewHolder binds order cards and wires their two buttons. Those buttons lead to
 * cancelOrder, deleteOrder or confirmReceipt, each of which asks for confirmation in a dialog,
 * calls the API and, on success, posts an OrderStatusEvent on the default EventBus. Paying,
 * commenting and opening an order go through Navigator instead.
 */
package com.symerex.bayinteacher.module.order.view.adapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.EmptyOrderViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;
import org.greenrobot.eventbus.EventBus;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderListModel2.OrderInfo> {

    /**
     * The only read of this value is its comparison with "all" in the payment_pending branch,
     * where a match hides the cancel button. A null value throws there and is caught by setItem's
     * try, so the rest of that card stays unbound.
     */
    private String orderType;
    /**
     * When set, every position reports the empty-state type even if data is present, so this flag
     * wins over the loading check.
     */
    private boolean showEmpty;

    /**
     * Changes only what getItemViewType returns; existing rows change only after the caller
     * refreshes the adapter.
     */
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public OrderListAdapter(Context context, String orderType) {
        super(context);
        this.orderType = orderType;
    }

    @Override
    public int getItemViewType(int position) {
        // 1008 is the empty-state row and 1009 the loading row. onCreateBaseViewHolder must keep using
        // the same two numbers.
        if (showEmpty) {
            return 1008;
        } else {
            // With the empty flag off, a null or empty data list shows the loading row; otherwise
            // the base class picks the type.
            if (getData() == null || getData().size() == 0) {
                return 1009;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public BaseViewHolder<OrderListModel2.OrderInfo> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1008) {
            // Both state holders take the base adapter's state config. Every other type, including
            // any type the base class returns, becomes an order card.
            return new EmptyOrderViewHolder(parent, getStateConfig());
        }
        if (viewType == 1009) {
            return new LoadingViewHolder(parent, getStateConfig());
        } else {
            return new ViewHolder(parent);
        }
    }

    /**
     * Binds one order card. Its fields are filled by ButterKnife.bind in initView, and setItem
     * writes only to those fields.
     */
    public class ViewHolder extends BaseViewHolder<OrderListModel2.OrderInfo> {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_cover_big)
        ImageView ivCoverBig;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_menu1)
        TextView tvMenu1;
        @BindView(R.id.tv_menu2)
        TextView tvMenu2;
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.order_list_item);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setItem(OrderListModel2.OrderInfo orderInfo) {
            super.setItem(orderInfo);
            // All of the binding below sits in one try. A missing products object, a null status
            // or similar bad data stops binding at that point and logs the stack trace, and later
            // views keep whatever they showed before.
            try {
                // Quantity comes from the first product only; an empty product list shows none.
                tvTip.setText(orderInfo.products.productsList.size() > 0 ? "数量 " + orderInfo.products.productsList.get(0).qty : "");
                // The price is set before the goods_type switch so that case "4" can blank it
                // afterwards.
                ViewUtils.setDinBold(tvPrice);
                tvPrice.setText(orderInfo.grand_total);
                if (orderInfo.products.productsList.size() > 0) {
                    ImageLoader.load(orderInfo.products.productsList.get(0).img_url, ivCoverBig);
                    // Every branch sets the same name and store text. They differ only in that "2"
                    // shows ivType and "4" clears the price. A null goods_type throws and is
                    // caught below.
                    switch (orderInfo.products.productsList.get(0).goods_type) {
                        case "1":
                            tvSchoolName.setText(orderInfo.products.productsList.get(0).name);
                            ivType.setVisibility(View.GONE);
                            tvStoreName.setText(orderInfo.products.Shopping_platform);
                            break;
                        case "2":
                            tvSchoolName.setText(orderInfo.products.productsList.get(0).name);
                            ivType.setVisibility(View.VISIBLE);
                            tvStoreName.setText(orderInfo.products.Shopping_platform);
                            break;
                        case "4":
                            tvSchoolName.setText(orderInfo.products.productsList.get(0).name);
                            tvPrice.setText("");
                            ivType.setVisibility(View.GONE);
                            tvStoreName.setText(orderInfo.products.Shopping_platform);
                            break;
                        case "5":
                            tvSchoolName.setText(orderInfo.products.productsList.get(0).name);
                            ivType.setVisibility(View.GONE);
                            tvStoreName.setText(orderInfo.products.Shopping_platform);
                            break;
                        default:
                            tvSchoolName.setText(orderInfo.products.productsList.get(0).name);
                            ivType.setVisibility(View.GONE);
                            tvStoreName.setText(orderInfo.products.Shopping_platform);
                            break;
                    }
                }
                // Every branch hides tvOrderStatus. Wherever ll_bottom is shown, the branch also
                // sets the visibility of both buttons, so a recycled card never keeps the previous
                // order's buttons.
                switch (orderInfo.order_status) {
                    case "await_use":
                        //待使用
                        tvOrderStatus.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        break;
                    case "payment_canceled":
                        //已取消
                        tvGoodsType.setText("已取消");
                        tvOrderStatus.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tvMenu1.setText("删除订单");
                        tvMenu1.setTextColor(mContext.getResources().getColor(R.color.black35));
                        tvMenu1.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_1000000_r100));
                        tvMenu1.setVisibility(View.VISIBLE);
                        tvMenu2.setVisibility(View.GONE);
                        break;
                    case "payment_pending":
                        //待付款
                        tvGoodsType.setText("待付款");
                        tvOrderStatus.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tvMenu1.setText("取消订单");
                        tvMenu1.setTextColor(mContext.getResources().getColor(R.color.black35));
                        tvMenu1.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_1000000_r100));
                        // Under the "all" order type, a pending order offers only the pay button,
                        // not cancel.
                        if (orderType.equals("all")) {
                            tvMenu1.setVisibility(View.GONE);
                        } else {
                            tvMenu1.setVisibility(View.VISIBLE);
                        }
                        tvMenu2.setText("去付款");
                        tvMenu2.setTextColor(mContext.getResources().getColor(R.color.c_e96a58));
                        tvMenu2.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_e96a58_r100));
                        tvMenu2.setVisibility(View.VISIBLE);
                        break;
                    case "finish":
                        //已完成
                        tvGoodsType.setText("已完成");
                        tvOrderStatus.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tvMenu1.setText("删除订单");
                        tvMenu1.setTextColor(mContext.getResources().getColor(R.color.black35));
                        tvMenu1.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_1000000_r100));
                        tvMenu1.setVisibility(View.VISIBLE);
                        tvMenu2.setVisibility(View.GONE);
                        break;
                    // A dispatched order shows only the confirm-receipt button. tvMenu1 is hidden
                    // without new text or style.
                    case "dispatched":
                        //待收货
                        tvGoodsType.setText("待收货");
                        tvOrderStatus.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tvMenu2.setText("确认收货");
                        tvMenu2.setTextColor(mContext.getResources().getColor(R.color.c_e96a58));
                        tvMenu2.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_e96a58_r100));
                        tvMenu1.setVisibility(View.GONE);
                        tvMenu2.setVisibility(View.VISIBLE);
                        break;
                    // A completed order shows both buttons, with tvMenu2 in the black85 style
                    // rather than the c_e96a58 style used for paying and confirming.
                    case "completed":
                        //待评价
                        tvGoodsType.setText("待评价");
                        tvOrderStatus.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tvMenu1.setText("删除订单");
                        tvMenu1.setTextColor(mContext.getResources().getColor(R.color.black35));
                        tvMenu1.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_1000000_r100));
                        tvMenu2.setTextColor(mContext.getResources().getColor(R.color.black85));
                        tvMenu2.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_85000_r100));
                        tvMenu2.setText("去评价");
                        tvMenu1.setVisibility(View.VISIBLE);
                        tvMenu2.setVisibility(View.VISIBLE);
                        break;
                    case "canceled":
                        //已取消
                        tvGoodsType.setText("已取消");
                        tvOrderStatus.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        tvMenu1.setText("删除订单");
                        tvMenu1.setTextColor(mContext.getResources().getColor(R.color.black35));
                        tvMenu1.setBackground(mContext.getResources().getDrawable(R.drawable.stroke_1000000_r100));
                        tvMenu1.setVisibility(View.VISIBLE);
                        tvMenu2.setVisibility(View.GONE);
                        break;
                    default:
                        // An unlisted status, like await_use, shows neither the status label nor
                        // the button bar.
                        tvOrderStatus.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        break;
                }
                // Both listeners are replaced on every bind and read the captured orderInfo's
                // status when clicked, so they act on the order this card currently shows. This
                // button cancels only a pending order, by increment_id; the other listed statuses
                // delete by order_id, and unlisted statuses do nothing.
                tvMenu1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (orderInfo.order_status) {
                            case "payment_pending":
                                cancelOrder(orderInfo.increment_id);
                                break;
                            case "finish":
                                deleteOrder(orderInfo.order_id);
                                break;
                            case "canceled":
                                deleteOrder(orderInfo.order_id);
                                break;
                            case "payment_canceled":
                                deleteOrder(orderInfo.order_id);
                                break;
                            case "dispatched":
                                deleteOrder(orderInfo.order_id);
                                break;
                            case "completed":
                                deleteOrder(orderInfo.order_id);
                        }
                    }
                });
                // Paying and confirming use increment_id. Commenting passes the first product's
                // id, image and name together with the shopping platform. Other statuses ignore
                // the click.
                tvMenu2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (orderInfo.order_status) {
                            case "payment_pending":
                                Navigator.launchPayForResult(mContext, orderInfo.increment_id);
                                break;
                            case "completed":
                                Navigator.launchPutComment(mContext, orderInfo.products.productsList.get(0).product_id,
                                        orderInfo.products.Shopping_platform,
                                        orderInfo.products.productsList.get(0).img_url,
                                        orderInfo.products.productsList.get(0).name);
                                break;
                            case "dispatched":
                                confirmReceipt(orderInfo.increment_id);
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                // The error is only logged, and the user is not told that the card failed to bind.
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        public void onItemClick(OrderListModel2.OrderInfo item) {
            // A tap on the card itself opens the order's status screen, by order_id.
            Navigator.launchShareInstrumentOrderStatus(mContext, item.order_id);
        }

    }

    /**
     * Asks for confirmation first. Only the positive button sends the request; the negative button
     * has no listener and just closes the dialog.
     */
    private void cancelOrder(String increment_id) {
        new AlertDialog.Builder(mContext).setMessage("是否取消？")
                .setPositiveButton("确认", (dialog, which) -> {
                    // The request goes through ApiClient's applySchedulers before subscribing, and
                    // BaseObserver splits the outcome into onSuccess and onFailure.
                    ApiClient.INSTANCE.getApiService()
                            .cancelOrder(increment_id)
                            .compose(ApiClient.INSTANCE.applySchedulers())
                            .subscribe(new BaseObserver<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject o) {
                                    try {
                                        ToastUtils.show("取消成功");
                                        // The event tells other subscribers that the order
                                        // changed. notifyDataSetChanged only rebinds rows from the
                                        // adapter's existing data, which this method does not
                                        // alter.
                                        EventBus.getDefault().post(new OrderStatusEvent());
                                        notifyDataSetChanged();
                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    // Shows the failure message as it is, and the code is not
                                    // used.
                                    ToastUtils.show(msg);
                                }
                            });
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The same confirm-then-request flow as cancelOrder, but keyed by order_id and without
     * notifyDataSetChanged, so the adapter's data still holds the order after a successful
     * removal.
     */
    private void deleteOrder(String order_id) {
        new AlertDialog.Builder(mContext).setMessage("确认删除？")
                .setPositiveButton("删除", (dialog, which) -> {
                    ApiClient.INSTANCE.getApiService()
                            .removeOrder(order_id)
                            .compose(ApiClient.INSTANCE.applySchedulers())
                            .subscribe(new BaseObserver<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject o) {
                                    try {
                                        ToastUtils.show("删除成功");
                                        // Posting the event is the only follow-up to a successful
                                        // removal.
                                        EventBus.getDefault().post(new OrderStatusEvent());
                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Confirms receipt by increment_id with the same dialog and request flow as cancelOrder. Like
     * deleteOrder, it only shows a toast and posts the event on success.
     */
    private void confirmReceipt(String increment_id) {
        new AlertDialog.Builder(mContext).setMessage("确认收货？")
                .setPositiveButton("确认", (dialog, which) -> {
                    ApiClient.INSTANCE.getApiService()
                            .confirmOrder(increment_id)
                            .compose(ApiClient.INSTANCE.applySchedulers())
                            .subscribe(new BaseObserver<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    try {
                                        ToastUtils.show("已收货");
                                        EventBus.getDefault().post(new OrderStatusEvent());
                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    // Failure shows the message but posts no event, so other
                                    // subscribers are not told.
                                    ToastUtils.show(msg);
                                }
                            });
                }).setNegativeButton("取消", null).show();
    }
}
