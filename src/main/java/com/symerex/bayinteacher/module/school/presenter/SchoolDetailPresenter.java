/*
 * Loads a school's main detail, its share info and pages of its courses through ApiClient and
 * passes each to a SchoolDetailView. The detail request sends the current position from
 * UserSession. Only the SchoolDetailView constructor sets the view these calls use. The
 * SchoolDetailCallback constructor leaves view null, and that interface declares no methods, so
 * the load calls need the view constructor. Each request's failure handler does nothing.
 */
package com.symerex.bayinteacher.module.school.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.school.model.MiddleSchoolDetailModel;

import java.util.List;

public class SchoolDetailPresenter {
    SchoolDetailView view;
    SchoolDetailCallback callback;

    public SchoolDetailPresenter(SchoolDetailCallback callback) {
        this.callback = callback;
    }

    public SchoolDetailPresenter(SchoolDetailView view) {
        this.view = view;
    }

    public void loadSchoolDetail(String id) {
        // Longitude and latitude are read from UserSession's position when the call is made, not
        // when the presenter is built.
        ApiClient.INSTANCE.getApi().getMiddleSchoolMain(id, UserSession.getInstance().getPosition().longitude, UserSession.getInstance().getPosition().latitue).compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<MiddleSchoolDetailModel>() {
                    @Override
                    public void onSuccess(MiddleSchoolDetailModel data) {
                        // There is no null check or try here, unlike the other two success
                        // handlers, so a null body reaches showSchoolDetail.
                        view.showSchoolDetail(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    public void onPageChanged(int position, String page) {

    }

    public interface SchoolDetailCallback {

    }

    public interface SchoolDetailView {

        void showSchoolDetail(MiddleSchoolDetailModel data);

        void showShare(ShareModel model);

        void showCourses(List<MiddleSchoolDetailModel.Course> data);

    }

    public void loadShareInfo(String id) {
        // Integer.parseInt runs first, so a null or non-numeric id throws NumberFormatException to
        // the caller before any request is made.
        ApiClient.INSTANCE.getApi().shareInstitution(Integer.parseInt(id))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel data) {
                        // An exception from showShare is printed and swallowed.
                        try {
                            view.showShare(data);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    public void loadCourses(String id, int index) {
        // Passes the school id, the fixed strings "6" and "10" and the caller's index. A null list
        // is skipped, and any exception from showCourses is printed and swallowed.
        ApiClient.INSTANCE.getApi().getMiddleSchoolVideos(id, "6", index, "10").compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<List<MiddleSchoolDetailModel.Course>>() {
            @Override
            public void onSuccess(List<MiddleSchoolDetailModel.Course> data) {
                if (data != null)
                    try {
                        view.showCourses(data);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
