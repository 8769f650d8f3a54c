/*
 * Loads appointment data for a user and exam through ApiClient and passes the resulting
 * CourseSubModel to the listener given at construction; only success is reported.
 */
package com.symerex.bayinteacher.module.user.presenter;

import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.module.user.model.CourseSubModel;

public class CourseSubPresenter {

    CourseSubListener listener;

    public CourseSubPresenter(CourseSubListener listener) {
        this.listener = listener;
    }

    public void loadCourseSub(String uid, String examination) {
        // The uid string is parsed here, so a non-numeric or null uid throws NumberFormatException
        // synchronously before any request is made.
        ApiClient.INSTANCE.getService().getAppointmentIndex(Integer.parseInt(uid), examination)
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<CourseSubModel>() {
                    @Override
                    public void onSuccess(CourseSubModel data) {
                        listener.onCourseSubLoaded(data);
                    }

                    // Failures are dropped without a message, so the listener is never told a load
                    // ended.
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }
                });
    }

    public interface CourseSubListener {
        void onCourseSubLoaded(CourseSubModel data);
    }
}
