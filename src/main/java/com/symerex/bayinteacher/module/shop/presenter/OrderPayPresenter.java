/*
 * Runs checkout requests, namely coupon-adjusted prices, order creation, balance and payment, and
 * reports each result through OrderPayView. The presenter keeps no state besides the view, so the
 * requests can be issued in any order and each answer goes to its own callback. Every failure
 * shows the server message as a toast; pay also tells the view when a qianbao_standard payment
 * fails.
 */
package com.symerex.bayinteacher.module.shop.presenter;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;
import com.symerex.bayinteacher.module.user.model.UserMoenyModel;

public class OrderPayPresenter {

    OrderPayView view;

    public OrderPayPresenter(OrderPayView view) {
        this.view = view;
    }

    public interface OrderPayView{
        void onPricesLoaded(String total, String coupon);
        void onWxPayParams(JSONObject result);
        void onPaid();
        void onAlipayUrl(String result);
        void onQianbaoFailed();
        void onOrderCreated(OrderModel data);
        void onBalanceLoaded(UserMoenyModel money);
    }

    public void loadPrices(String orderId, String couponCode){
        ApiClient.INSTANCE.getApiService().disposeCouponUser(orderId, couponCode)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Reads total_price and coupon_price as strings; a missing key gives null
                        // for that argument.
                        view.onPricesLoaded(data.getString("total_price"), data.getString("coupon_price"));
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    /**
     * payType picks the success callback: wxpay_standard passes the whole JSON, alipay_standard
     * passes only its requestUrl, and any other type, such as qianbao_standard, reports onPaid.
     */
    public void pay(final String payType, String orderId, String schoolId){
        ApiClient.INSTANCE.getApiService().payOrder(payType,orderId,schoolId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (payType.equals("wxpay_standard")){
                            view.onWxPayParams(result);
                        }else if (payType.equals("alipay_standard")){
                            view.onAlipayUrl(result.getString("requestUrl"));
                        }else {
                            view.onPaid();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                        // Only qianbao_standard gets a failure callback beyond the toast.
                        if (payType.equals("qianbao_standard")){
                            view.onQianbaoFailed();
                        }
                    }
                });
    }

    public void createOrder(String data, String bannerId, String pingboId, StudentInformationModel model){
        // Sends the course data, banner and pingbo ids, then the student fields of model in this
        // fixed order; model must not be null, since its fields are read before the request is
        // made.
        ApiClient.INSTANCE.getApiService().buyCourse(data,bannerId,pingboId,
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


    public void fetchOrder(String orderId, String couponId, String payType){
        // Shares onOrderCreated with createOrder, so the view handles both results the same way.
        ApiClient.INSTANCE.getApiService().buyOrderWithType(orderId,couponId,payType)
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
        // The balance model goes to the view unchanged; a failure only shows a toast.
        ApiClient.INSTANCE.getApiService().getBalance()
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
