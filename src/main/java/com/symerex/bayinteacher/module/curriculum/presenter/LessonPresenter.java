/*
 * Sends lesson requests through the shared ApiClient service and passes each successful result to
 * a callback interface. Each request is composed with ApiClient's scheduler transform before it is
 * subscribed, and a BaseObserver routes the reply to onSuccess or onFailure. Each constructor
 * stores just one of the three callback fields and leaves the other two null. A presenter
 * therefore serves only the load methods that report to the callback it was built with.
 */
package com.symerex.bayinteacher.module.curriculum.presenter;

import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.module.curriculum.model.CourseOverview;
import com.symerex.bayinteacher.module.curriculum.model.LessonDetail;
import com.symerex.bayinteacher.module.school.model.ListSchoolCourseModel;

public class LessonPresenter {
    LessonDetailCallback detailCallback;
    LessonTimesCallback timesCallback;
    CourseListCallback listCallback;

    public LessonPresenter(LessonDetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    public LessonPresenter(LessonTimesCallback timesCallback) {
        this.timesCallback = timesCallback;
    }

    public LessonPresenter(CourseListCallback listCallback) {
        this.listCallback = listCallback;
    }

    /**
     * Fetches the combined course overview for one institution and reports it to onOverviewLoaded,
     * so it needs the CourseListCallback constructor.
     */
    public void loadCourseList(String institutionId) {
        ApiClient.INSTANCE.getApiService().searchLessonUnion(institutionId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<CourseOverview>() {
                    @Override
                    public void onSuccess(CourseOverview data) {
                        listCallback.onOverviewLoaded(data);
                    }

                    // Left empty, so a failed request runs no callback and the caller hears
                    // nothing; the same holds for every load method here.
                    @Override
                    public void onFailure(String error_code, String msg) {

                    }
                });
    }

    /**
     * Only page and institutionId vary; the other arguments are fixed, so every call asks for the
     * same listing shape, ten items per page. Reports to onBannersLoaded, so it also needs the
     * CourseListCallback constructor.
     */
    public void loadBanners(int page, String institutionId){
        ApiClient.INSTANCE.getApiService().getSchoolCourseList(1, page, "10", "banner_img", "institution_id", institutionId, "1")
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<ListSchoolCourseModel>() {
                    @Override
                    public void onSuccess(ListSchoolCourseModel data) {
                        listCallback.onBannersLoaded(data);
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {

                    }
                });
    }

    /**
     * Loads a lesson's detail and teachers and reports to onDetailLoaded, so the presenter must
     * come from the LessonDetailCallback constructor.
     */
    public void loadLessonDetail(String lesson_id) {
        ApiClient.INSTANCE.getApiService().getLessonTeachers(lesson_id)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<LessonDetail>() {
                    @Override
                    public void onSuccess(LessonDetail data) {
                        detailCallback.onDetailLoaded(data);
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {

                    }
                });
    }

    /**
     * Loads one teacher's times for a lesson on the given day. The reply is also a LessonDetail
     * and goes to onTimesLoaded, so this needs the LessonTimesCallback constructor.
     */
    public void loadLessonTimes(String lesson_id, String teacher_id, String day) {
        ApiClient.INSTANCE.getApiService().getTeacherTimes(lesson_id, teacher_id, day)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<LessonDetail>() {
                    @Override
                    public void onSuccess(LessonDetail data) {
                        timesCallback.onTimesLoaded(data);
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {

                    }
                });
    }

    public interface LessonDetailCallback {

        void onDetailLoaded(LessonDetail data);
    }

    public interface LessonTimesCallback {
        void onTimesLoaded(LessonDetail data);
    }

    /**
     * One callback serves both loadCourseList and loadBanners, so one presenter can issue both
     * requests; they are independent, so the two replies may arrive in either order.
     */
    public interface CourseListCallback{
        void onOverviewLoaded(CourseOverview data);
        void onBannersLoaded(ListSchoolCourseModel data);
    }

}
