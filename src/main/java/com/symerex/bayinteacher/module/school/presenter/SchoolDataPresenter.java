/*
 * Fetches school lists, school details, per-school courses, course details and share data through
 * ApiClient. It applies ApiClient's schedulers and passes each result to a callback interface.
 * Each constructor stores just one of four callbacks, so a caller may only use the load methods
 * matching the callback it supplied: loadSchools needs SchoolListCallback, loadSchoolCourses needs
 * CourseListCallback, loadSchoolInfo and loadShare need SchoolCallback, and loadCourseDetail and
 * loadShareCourse need CourseShareCallback. deliverResume uses no callback and reports through
 * toasts.
 */
package com.symerex.bayinteacher.module.school.presenter;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.index.model.IndexListCmsModel;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.school.model.ListSchoolCourseModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolDataPresenter {

    /**
     * Only one of these four is set per instance, by whichever constructor was used; the other
     * three stay null.
     */
    SchoolListCallback schoolListCallback;
    CourseListCallback courseListCallback;
    CourseShareCallback courseShareCallback;
    SchoolCallback schoolCallback;

    public SchoolDataPresenter(SchoolListCallback schoolListCallback) {
        this.schoolListCallback = schoolListCallback;
    }

    public SchoolDataPresenter(CourseListCallback courseListCallback) {
        this.courseListCallback = courseListCallback;
    }

    public SchoolDataPresenter(SchoolCallback schoolCallback) {
        this.schoolCallback = schoolCallback;
    }

    public SchoolDataPresenter(CourseShareCallback courseShareCallback) {
        this.courseShareCallback = courseShareCallback;
    }

    /**
     * Serves loadSchoolInfo through showSchool and loadShare through showShare.
     */
    public interface SchoolCallback {
        void showSchool(SchoolListModel model);

        void showShare(ShareModel model);
    }

    /**
     * Fed only by loadSchoolCourses; an empty list here does not by itself mean the last page was
     * reached.
     */
    public interface CourseListCallback {

        void onCoursesLoaded(List<SchoolCourseListModel> models, int totalPage);

    }

    public interface CourseShareCallback {

        void showCourse(SchoolCourseListModel model);

        void showShare(ShareModel model);

    }

    public interface SchoolListCallback {

        /**
         * totalPage receives 1 when current_page differs from last_page and 0 when they match. For
         * example, "2" and "4" give 1, while "4" and "4" give 0.
         */
        void onSchoolsLoaded(List<SchoolListModel> models, int totalPage);

        /**
         * Called only when the request fails; a null body or an exception during success handling
         * calls neither method.
         */
        void onLoadFailed();

    }

    /**
     * Requests one page of institutions with fixed arguments around the page number and title
     * filter: 1, banner_img, AppConstants.typeCode23 and "1".
     */
    public void loadSchools(int page, String title) {
        ApiClient.INSTANCE.getApi().getInstitutionList(1, page, "banner_img", AppConstants.typeCode23, title, "1").compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<IndexListCmsModel>() {
            @Override
            public void onSuccess(IndexListCmsModel data) {

                // A null body is ignored, so neither callback method runs and the view gets no
                // signal.
                if (data != null) {
                    // A null current_page throws inside this try, as does any exception from the
                    // callback. The exception is printed and swallowed, so the view again hears
                    // nothing.
                    try {
                        boolean hasMore = !data.current_page.equals(data.last_page);
                        schoolListCallback.onSchoolsLoaded(data.data, hasMore ? 1 : 0);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure code and message are not passed on; the view only learns that
                // loading failed.
                schoolListCallback.onLoadFailed();
            }
        });
    }

    /**
     * Fetches one institution by id, passing three comma-separated field name lists. The result
     * goes straight to showSchool with no null check or try, and nothing happens on failure.
     */
    public void loadSchoolInfo(String id) {
        ApiClient.INSTANCE.getApi().getInstitutionDetail(id, "banner_imgs", "corporation_img,schoolmotto_img", "corporatcion_content,insitution_introduce,honor_introduce").compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<SchoolListModel>() {

            @Override
            public void onSuccess(SchoolListModel data) {
                schoolCallback.showSchool(data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    public void loadSchoolCourses(int year, int page) {
        // Only page and year vary; 1, 5, teacher_ids, banner_img and "1" are fixed.
        ApiClient.INSTANCE.getApi().getLessonListByInstitution(1, page, 5, year, "teacher_ids", "banner_img", "1").compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<ListSchoolCourseModel>() {
            @Override
            public void onSuccess(ListSchoolCourseModel data) {
                // Unlike a failed request, a null body calls the callback at all, so the view's
                // loading state is left as it was.
                if (data != null) {
                    try {
                        // Uses the same string comparison as loadSchools, and the callback again
                        // receives a 1/0 more-pages flag.
                        boolean hasMore = !data.current_page.equals(data.last_page);
                        courseListCallback.onCoursesLoaded(data.data, hasMore ? 1 : 0);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }

            // On failure the view gets an empty page with a has-more value of 1, so it ends its
            // loading state and load-more stays open.
            @Override
            public void onFailure(String code, String msg) {
                courseListCallback.onCoursesLoaded(new ArrayList<SchoolCourseListModel>(), 1);
            }
        });

    }

    public void loadShare(String typeId) {
        // Integer.parseInt runs before the request is built, so a null or non-numeric typeId
        // throws NumberFormatException to the caller and no request is sent.
        ApiClient.INSTANCE.getApi().shareInstitution(Integer.parseInt(typeId))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel data) {
                        // An exception from showShare is printed and swallowed rather than
                        // reaching the observer.
                        try {
                            schoolCallback.showShare(data);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    public void loadCourseDetail(String courseId) {
        // Requests one course record by courseId, passing four field name lists. The
        // SchoolCourseListModel goes to showCourse unchecked, and failures do nothing.
        ApiClient.INSTANCE.getApi().getTeacherImages(courseId, "institution_id,givelessontype_id", "teacher_ids,lesson_ids", "banner_imgs", "lesson_content").compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<SchoolCourseListModel>() {
            @Override
            public void onSuccess(SchoolCourseListModel data) {
                courseShareCallback.showCourse(data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    public void loadShareCourse(String typeId) {
        // Same parse rule as loadShare, but the call goes to shareGoods and the result to
        // courseShareCallback instead of schoolCallback.
        ApiClient.INSTANCE.getApi().shareGoods(Integer.parseInt(typeId))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel data) {
                        try {
                            courseShareCallback.showShare(data);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    public void deliverResume(String institutionId) {
        // Uses none of the callbacks, so it works with any constructor. Success shows a fixed
        // success toast, and failure shows the message from the failure.
        ApiClient.INSTANCE.getApi().deliverResume(institutionId).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                ToastUtils.show("投递成功");
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

}
