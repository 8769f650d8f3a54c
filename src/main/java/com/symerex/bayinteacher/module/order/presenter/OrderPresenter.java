/*
 * Sends order requests through ApiClient.INSTANCE.getApi(), runs each one through
 * applySchedulers(), and reports the result to one of the two listener interfaces declared at the
 * end. Each constructor sets only one listener field, so an instance built with an
 * OrderListListener serves loadOrders, and one built with an OrderStatusView serves the other
 * methods. The three order-changing calls share one success path: post a new OrderStatusEvent on
 * EventBus, then notify the view, with any exception passed to ThrowableExtension.
 */
package com.symerex.bayinteacher.module.order.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSONObject;
import org.greenrobot.eventbus.EventBus;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;
import com.symerex.bayinteacher.module.order.model.LogisticsModel;
import com.symerex.bayinteacher.module.shop.model.OrderListModel;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;

public class OrderPresenter {

    /**
     * Null unless the OrderListListener constructor was used, and the reverse holds for orderView.
     */
    OrderListListener listListener;
    OrderStatusView orderView;

    public OrderPresenter(OrderListListener listListener) {
        this.listListener = listListener;
    }

    public OrderPresenter(OrderStatusView orderStatusView) {
        this.orderView = orderStatusView;
    }

    public void loadOrders(String status, int currentPage) {
        String region = UserSession.getInstance().getSavedRegion();
        // With no saved region the request is never sent, and the listener gets onLoadFailed at
        // once, the same signal as a server failure.
        if (StringUtils.isEmpty(region)) {
            listListener.onLoadFailed();
        } else {
            ApiClient.INSTANCE.getApi().getOrderList(status, currentPage)
                    .compose(ApiClient.INSTANCE.applySchedulers())
                    .subscribe(new BaseObserver<OrderListModel>() {
                        @Override
                        public void onSuccess(OrderListModel response) {
                            // A null body produces no callback at all, so the listener hears
                            // neither success nor failure for that page.
                            if (response != null) {
                                try {
                                    // haveMore is 1 while pageIndex and pageTotal differ by equals
                                    // and 0 once they match: index 2 of total 5 gives 1, index 5
                                    // of 5 gives 0. A null pageIndex throws, is caught below, and
                                    // again no callback is made.
                                    listListener.onOrdersLoaded(response, !response.pageIndex.equals(response.pageTotal) ? 1 : 0);
                                } catch (Exception e) {
                                    ThrowableExtension.printStackTrace(e);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            listListener.onLoadFailed();
                        }
                    });
        }

    }

    /**
     * Passes the detail straight to orderView; a failure only shows the server message as a toast.
     */
    public void loadOrderDetail(String orderId) {
        ApiClient.INSTANCE.getApi().getOrderDetail(orderId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<OrderListModel2>() {
                    @Override
                    public void onSuccess(OrderListModel2 response) {
                        orderView.showOrderDetail(response);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    // 获取物流信息
    public void loadLogistics(String orderId) {
        // On success the model goes to showLogistics; the empty onFailure means a failed request
        // gives neither a toast nor a view callback.
        ApiClient.INSTANCE.getApi().getLogistics(orderId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<LogisticsModel>() {
                    @Override
                    public void onSuccess(LogisticsModel model) {
                        orderView.showLogistics(model);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    // 取消订单
    public void cancelOrder(String orderId) {
        ApiClient.INSTANCE.getApi().cancelOrder(orderId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Steps run in order: event hand-off, toast, exitPage. An exception in one
                        // step skips the rest.
                        try {
                            EventBus.getDefault().post(new OrderStatusEvent());
                            ToastUtils.show("取消成功");
                            orderView.exitPage();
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

    // 删除订单
    public void deleteOrder(String orderId) {
        ApiClient.INSTANCE.getApi().removeOrder(orderId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            EventBus.getDefault().post(new OrderStatusEvent());
                            // Unlike cancelOrder, a successful delete shows no toast and closes
                            // through exitOnError instead of exitPage.
                            orderView.exitOnError();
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

    public void confirmReceipt(String orderId) {
        ApiClient.INSTANCE.getApi().confirmOrder(orderId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            EventBus.getDefault().post(new OrderStatusEvent());
                            // Confirming receipt reports through onCommentSuccess after the same
                            // event hand-off as cancel and delete.
                            orderView.onCommentSuccess();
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

    /**
     * haveMore carries 1 when more pages remain and 0 on the last page, as computed in loadOrders.
     */
    public interface OrderListListener {
        void onOrdersLoaded(OrderListModel response, int haveMore);

        void onLoadFailed();
    }

    public interface OrderStatusView {
        void exitPage();

        void showOrderDetail(OrderListModel2 response);

        void showLogistics(LogisticsModel response);

        void exitOnError();

        void onCommentSuccess();
    }
}
