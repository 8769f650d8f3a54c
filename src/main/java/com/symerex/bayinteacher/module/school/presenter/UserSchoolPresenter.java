/*
 * Loads a page of entries through one of two API calls with the same fixed arguments, then passes
 * the response's list to a single callback. The two methods differ only in the endpoint they call.
 * Neither checks for a null body or catches exceptions, and failures never reach the callback.
 */
package com.symerex.bayinteacher.module.school.presenter;

import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.module.index.model.UserSchoolModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

import java.util.List;

public class UserSchoolPresenter {
    UserSchoolCallback callback;

    public UserSchoolPresenter(UserSchoolCallback callback) {
        this.callback = callback;
    }

    public void loadUserSchools(int page) {
        // Only page varies; the other six arguments are fixed.
        ApiClient.INSTANCE.getApi().getSchoolLessonList
                (1, 1, page, 1, "banner_img", "1", "6")
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UserSchoolModel>() {
                    @Override
                    public void onSuccess(UserSchoolModel data) {
                        // The list is passed on without page information, so the callback cannot
                        // tell whether more pages follow.
                        callback.onDataLoaded(data.data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    public void loadUserSchoolsByType(int page) {
        // Same as loadUserSchools but through getSchoolInstitutionList; results still arrive as
        // SchoolCourseListModel lists.
        ApiClient.INSTANCE.getApi().getSchoolInstitutionList
                (1, 1, page, 1, "banner_img", "1", "6")
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UserSchoolModel>() {
                    @Override
                    public void onSuccess(UserSchoolModel data) {
                        callback.onDataLoaded(data.data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    /**
     * Called only on success, and one method serves both load calls, so a caller using both cannot
     * tell which request a list came from.
     */
    public interface UserSchoolCallback {
        void onDataLoaded(List<SchoolCourseListModel> models);
    }

}
