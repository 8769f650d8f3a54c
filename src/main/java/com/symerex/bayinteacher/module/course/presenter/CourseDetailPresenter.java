/*
 * Connects the course detail screen to the network API. loadDetail fetches one course and hands it
 * to the view. saveProgress posts a play count and tells the view once the server accepts it. Both
 * requests go through the shared ApiClient service with its scheduler transformer, and the view
 * given to the constructor receives every callback.
 */
package com.symerex.bayinteacher.module.course.presenter;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.module.school.model.SchoolCourseDetailModel;

public class CourseDetailPresenter {
    CourseDetailView view;


    public CourseDetailPresenter(CourseDetailView view){
        this.view=view;
    }
    public interface CourseDetailView{
        void showCourseDetail(SchoolCourseDetailModel courseDetail);

        void onProgressSaved();
    }

    /**
     * The view is called only from onSuccess, so a failed request leaves the screen unchanged.
     */
    public void loadDetail(String id) {
        ApiClient.INSTANCE.getService().getOnlineSchoolCourseDetail(id).compose(
                ApiClient.INSTANCE.getSchedulers()).subscribe(new BaseObserver<SchoolCourseDetailModel>() {
            @Override
            public void onSuccess(SchoolCourseDetailModel schoolCourseDetailModel) {
                view.showCourseDetail(schoolCourseDetailModel);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * The result body is not read; success alone triggers onProgressSaved, which the
     * activity uses to reset its counter.
     */
    public void saveProgress( String id, int playCount) {
        ApiClient.INSTANCE.getService().recordPageView(id,playCount).compose(
                ApiClient.INSTANCE.getSchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                view.onProgressSaved();
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
