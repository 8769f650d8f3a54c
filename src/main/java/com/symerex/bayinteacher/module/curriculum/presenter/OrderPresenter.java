/*
 * Drives the appointment confirmation step. loadOrder fetches confirmation data for a lesson,
 * teacher, ih_id and date, and confirmAppointment submits the booking with a chosen time and
 * student. Both requests run through ApiClient's scheduler transform and report to the single
 * OrderCallback given at construction. When either request fails, the server's message is shown as
 * a toast and the callback is not called.
 */
package com.symerex.bayinteacher.module.curriculum.presenter;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.curriculum.model.AppointmentConfirmInfo;
import com.symerex.bayinteacher.module.curriculum.model.OrderInfo;

public class OrderPresenter {

    OrderCallback callback;

    public OrderPresenter(OrderCallback callback) {
        this.callback = callback;
    }

    /**
     * Arguments are sent as given, with no null or empty check here; the result goes to
     * onOrderLoaded.
     */
    public void loadOrder(String lesson_id, String teacher_id, String ih_id, String date) {
        ApiClient.INSTANCE.getApiService().getConfirmAppointment(lesson_id, teacher_id, ih_id, date)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<AppointmentConfirmInfo>() {
                    @Override
                    public void onSuccess(AppointmentConfirmInfo data) {
                        callback.onOrderLoaded(data);
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * The reply body is a JSONObject that is never read; success alone triggers onSuccess.
     */
    public void confirmAppointment(String lesson_id, String ih_id, String time_id, String teacher_id, String student_id) {
        ApiClient.INSTANCE.getApiService().confirmAppointment(lesson_id, ih_id, time_id, teacher_id, student_id)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }


    /**
     * onSuccess carries no data because confirmAppointment discards the reply body.
     */
    public interface OrderCallback {
        void onOrderLoaded(OrderInfo data);

        void onSuccess();
    }
}
