/*
 * Loads one page of special courses for the saved region and a course id and passes the typed list
 * to the view, with a view callback on both success and failure.
 */
package com.symerex.bayinteacher.module.community.presenter;

import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.module.community.model.SpecialCourseModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialCoursePresenter {
    SpecialCourseView view;

    public SpecialCoursePresenter(SpecialCourseView view) {
        this.view = view;
    }

    public void loadSpecialCourses(String courseId, int page){
        // courseId and page pass through unchanged, and String.valueOf(10) sends a page size of
        // "10".
        ApiClient.INSTANCE.getApiService().getSpecialCourses(UserSession.getInstance().getSavedRegion(), courseId,page, String.valueOf(10))
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<List<SpecialCourseModel>>() {
                    @Override
                    public void onSuccess(List<SpecialCourseModel> list) {
                        if (view != null) {
                            view.showSpecialCourses(list);
                        }
                    }

                    // On failure the view gets an empty list, so the load still ends
                    // instead of staying pending.
                    @Override
                    public void onFailure(String code, String message) {
                        if (view != null) {
                            view.showSpecialCourses(new ArrayList<SpecialCourseModel>());
                        }
                    }
                });
    }

    /**
     * Receives either the fetched page or an empty list, never a separate error signal.
     */
    public interface SpecialCourseView {
        void showSpecialCourses(List<SpecialCourseModel> data);
    }
}
