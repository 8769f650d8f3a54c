/*
 * Sends cart, order-preview and coupon requests to the API service and forwards each successful
 * result to a callback interface. The constructor picks the role: the CartView constructor serves
 * removeCartItem, loadCart, loadCoupons and applyCoupon, while the OrderPreviewCallback
 * constructor serves loadOrderPreview. Each constructor sets only its own callback field, so a
 * method of the other role would find its callback null. Every request passes through
 * applySchedulers before subscription, and only loadOrderPreview reports failures to its callback.
 */
package com.symerex.bayinteacher.module.shop.presenter;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.module.school.model.SchoolOrderModel;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;
import com.symerex.bayinteacher.module.shop.model.IndexCartModel;

import java.util.List;

public class CartPresenter {

    /**
     * Set only by the CartView constructor; null when the presenter is built for order previews.
     */
    CartView view;

    public CartPresenter(CartView view) {
        this.view = view;
    }

    public interface CartView{
        void onCartLoaded(IndexCartModel data);
        void onCartUpdated();
        void onCouponsLoaded(List<DiscountModel.CouponList> coupons);
        void onCouponApplied();
    }

    /**
     * Removes the item through updateCartInfo; onCartUpdated carries no data, so fresh cart
     * contents need a separate loadCart call.
     */
    public void removeCartItem(String orderGoodId, String orderId){
        ApiClient.INSTANCE.getApiService().updateCartInfo(orderGoodId, orderId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.onCartUpdated();
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    public void loadCart(){
        ApiClient.INSTANCE.getApiService().getCartIndex()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<IndexCartModel>() {
                    @Override
                    public void onSuccess(IndexCartModel data) {
                        view.onCartLoaded(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    /**
     * Set only by the OrderPreviewCallback constructor; null when built with a CartView.
     */
    OrderPreviewCallback orderListener;

    public CartPresenter(OrderPreviewCallback orderListener) {
        this.orderListener = orderListener;
    }

    public interface OrderPreviewCallback{
        void onOrderPreviewLoaded(SchoolOrderModel model);
        void onOrderPreviewFailed(String code, String message);
    }

    /**
     * Calls addSchoolCart with the three strings as given; unlike the other requests here, a
     * failure reaches the callback with the server code and message.
     */
    public void loadOrderPreview(String data, String bannerId, String pingboId) {
        ApiClient.INSTANCE.getApiService().addSchoolCart(data,bannerId,pingboId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<SchoolOrderModel>() {
                    @Override
                    public void onSuccess(SchoolOrderModel data) {
                        orderListener.onOrderPreviewLoaded(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        orderListener.onOrderPreviewFailed(code, message);
                    }
                });
    }

    public void loadCoupons(){
        ApiClient.INSTANCE.getApiService().getCouponList()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<List<DiscountModel.CouponList>>() {
                    @Override
                    public void onSuccess(List<DiscountModel.CouponList> data) {
                        view.onCouponsLoaded(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    /**
     * Success reports onCouponApplied without the JSON body; a failure produces no callback.
     */
    public void applyCoupon(String code){
        ApiClient.INSTANCE.getApiService().addCoupon(code)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        view.onCouponApplied();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }


}
