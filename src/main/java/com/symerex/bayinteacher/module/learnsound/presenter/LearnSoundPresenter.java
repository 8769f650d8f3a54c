/*
 * Loads data for the learn-sound screens over the network and hands each successful result to a
 * screen callback. Every request takes its service from ApiClient.INSTANCE and passes through
 * applySchedulers() before the subscription. Each constructor sets only one of the two callback
 * fields and leaves the other null. loadLearnSound and loadSchools report to the list callback,
 * while loadSchoolDetail, loadShare and loadVideos report to the content callback. A result whose
 * callback is null is dropped, and failures are ignored except in loadSchools, which logs the
 * message.
 */
package com.symerex.bayinteacher.module.learnsound.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.util.Log;

import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.module.index.model.IndexListCmsModel;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.learnsound.model.LearnSoundModel;
import com.symerex.bayinteacher.module.school.model.MiddleSchoolDetailModel;

import java.util.List;

public class LearnSoundPresenter {

    /**
     * Set only by the ContentCallback constructor; it stays null for a presenter built with a
     * ListCallback.
     */
    ContentCallback contentCallback;
    /**
     * Set only by the ListCallback constructor; it stays null for a presenter built with a
     * ContentCallback.
     */
    ListCallback listCallback;

    public LearnSoundPresenter(ListCallback listCallback) {
        this.listCallback = listCallback;
    }

    public LearnSoundPresenter(ContentCallback callback) {
        this.contentCallback = callback;
    }

    public void loadLearnSound() {

        ApiClient.INSTANCE.getApiService().getInstitutionUnion()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<LearnSoundModel>() {
                    @Override
                    public void onSuccess(LearnSoundModel model) {
                        // The null check lets a presenter built for content screens call this
                        // method without failing; the result is simply discarded.
                        if (listCallback != null) {
                            listCallback.onHomeLoaded(model);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                    }
                });

    }

    public void loadSchools(int currentPage, String majorId, String typeId, String searchText) {
        // Only the page number and the three filters change from call to call; the other arguments
        // are fixed. Empty strings are what the list screen passes when a filter is not set.
        ApiClient.INSTANCE.getApiService()
                .getInstitutionFilteredList(1, currentPage, "banner_img", AppConstants.typeCode22,
                        searchText, majorId, typeId,"1")
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<IndexListCmsModel>() {
                    @Override
                    public void onSuccess(IndexListCmsModel serverPage) {
                        try {
                            if (listCallback != null) {
                                // Any page other than the last reports more pages, for example
                                // current_page 2 with last_page 5 gives 1 and 5 with 5 gives 0. A
                                // null reply gives 0 and is still passed on. A null current_page
                                // throws here, and the catch below swallows it, so the callback is
                                // not called.
                                boolean hasMore = serverPage != null && !serverPage.current_page.equals(serverPage.last_page);
                                listCallback.onSchoolsLoaded(serverPage, hasMore ? 1 : 0);
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);

                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        Log.e("zwy", message);
                    }
                });
    }

    public void loadSchoolDetail(String schoolId) {
        // The coordinates are read from the session once, when the request is built, so a later
        // position change does not affect a request already sent.
        ApiClient.INSTANCE.getApiService()
                .getMiddleSchoolMain(schoolId,
                        UserSession.getInstance().getPosition().longitude,
                        UserSession.getInstance().getPosition().latitue)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<MiddleSchoolDetailModel>() {
                    @Override
                    public void onSuccess(MiddleSchoolDetailModel schoolDetail) {
                        if (contentCallback != null) {
                            contentCallback.onSchoolDetailLoaded(schoolDetail);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                    }
                });
    }

    public void loadShare(String moduleId) {
        ApiClient.INSTANCE.getApiService()
                .shareInstitution(Integer.parseInt(moduleId))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<ShareModel>() {
                    @Override
                    public void onSuccess(ShareModel share) {
                        // The try also wraps the callback itself, so an exception thrown inside
                        // onShareLoaded is caught here and does not reach the observer.
                        try {
                            if (contentCallback != null)
                                contentCallback.onShareLoaded(share);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);

                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                    }
                });
    }

    public void loadVideos(String id) {
        // As in loadShare, the id must parse as an int, or NumberFormatException is thrown before
        // the request starts.
        ApiClient.INSTANCE.getApiService()
                .getVideoList(Integer.parseInt(id))
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<LearnSoundModel>() {
                    @Override
                    public void onSuccess(LearnSoundModel homeModel) {
                        if (contentCallback != null) {
                            // Only the videoList field of the response is passed on, and it may be
                            // null if the response has no list.
                            contentCallback.onVideosLoaded(homeModel.videoList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                    }
                });

    }

    /**
     * Implemented by the list screen; it receives the home data and each page of schools.
     */
    public interface ListCallback {

        void onHomeLoaded(LearnSoundModel indexModel);

        /**
         * hasMorePage is 1 when the server page is not the last one and 0 when it is, as computed
         * in loadSchools.
         */
        void onSchoolsLoaded(IndexListCmsModel indexListCmsModel, int hasMorePage);
    }

    /**
     * Implemented by content screens; one presenter can serve school detail, share data and the
     * video list.
     */
    public interface ContentCallback {

        void onSchoolDetailLoaded(MiddleSchoolDetailModel middleSchoolDetailModel);

        void onShareLoaded(ShareModel shareModel);

        void onVideosLoaded(List<LearnSoundModel.VideoModel> videoList);
    }

}
