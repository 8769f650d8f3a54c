package com.symerex.bayinteacher.module.shop.presenter;

import com.alibaba.a.e;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;
import com.symerex.bayinteacher.module.user.model.UserMoenyModel;

/**
 * Turns order and payment API results into OrderPayView callbacks; failures are shown as toasts.
 */
public class OrderPayPresenter {

    OrderPayView view;

    public OrderPayPresenter(OrderPayView view) {
        this.view = view;
    }

    public interface OrderPayView{
        void onPricesLoaded(String total, String coupon);
        void onWxPayParams(e result);
        void onPaid();
        void onAlipayUrl(String result);
        void onQianbaoFailed();
        void onOrderCreated(OrderModel data);
        void onBalanceLoaded(UserMoenyModel money);
    }

    public void loadPrices(String orderId, String couponCode){
        ApiClient.INSTANCE.getApiService().getOrderPrice(orderId, couponCode)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<e>() {
                    @Override
                    public void onSuccess(e data) {
                        // Both prices are passed through as the server's strings, without parsing.
                        view.onPricesLoaded(data.g("total_price"), data.g("coupon_price"));
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    public void pay(final String payType, String orderId, String schoolId){
        ApiClient.INSTANCE.getApiService().payOrder(payType,orderId,schoolId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<e>() {
                    @Override
                    public void onSuccess(e result) {
                        // The pay type decides how success is read: wxpay gets the full result
                        // object, alipay only its requestUrl field, and any other type is treated
                        // as already paid.
                        if (payType.equals("wxpay_standard")){
                            view.onWxPayParams(result);
                        }else if (payType.equals("alipay_standard")){
                            view.onAlipayUrl(result.g("requestUrl"));
                        }else {
                            view.onPaid();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                        // Only the qianbao pay type gets a failure callback beyond the toast, so
                        // the other channels have no way to react to a failed payment.
                        if (payType.equals("qianbao_standard")){
                            view.onQianbaoFailed();
                        }
                    }
                });
    }

    public void createOrder(String data, String bannerId, String pingboId, StudentInformationModel model){
        // Every StudentInformationModel field is read here, so model must not be null.
        ApiClient.INSTANCE.getApiService().createOrder(data,bannerId,pingboId,
                model.title,model.sex_id,model.xuexijichu_id,model.telephone,model.age_num,model.note_texta)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<OrderModel>() {
                    @Override
                    public void onSuccess(OrderModel data) {
                        view.onOrderCreated(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }
                });



    }


    /**
     * Success reports through onOrderCreated, the same callback as createOrder, so the view cannot
     * tell the two apart.
     */
    public void fetchOrder(String orderId, String couponId, String payType){
        ApiClient.INSTANCE.getApiService().fetchOrder(orderId,couponId,payType)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<OrderModel>() {
                    @Override
                    public void onSuccess(OrderModel data) {
                        view.onOrderCreated(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    public void loadBalance(){
        ApiClient.INSTANCE.getApiService().getUserMoney()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UserMoenyModel>() {
                    @Override
                    public void onSuccess(UserMoenyModel data) {
                        view.onBalanceLoaded(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }
                });

    }

}
