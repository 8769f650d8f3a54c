/*
 * Fetches class rankings for the region saved in the user session and hands the parsed
 * RankClassModel to the view. Any exception the view throws while showing it is caught and its
 * stack trace printed, so it does not escape onSuccess. Failures are ignored.
 */
package com.symerex.bayinteacher.module.community.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.module.community.model.RankClassModel;

public class RankClassPresenter {
    RankClassView view;

    public RankClassPresenter(RankClassView view) {
        this.view = view;
    }

    /**
     * 班级排行
     */
    public void loadRankings() {
        ApiClient.INSTANCE.getApiService().getSchoolTop(UserSession.getInstance().getSavedRegion())
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<RankClassModel>() {
                    @Override
                    public void onSuccess(RankClassModel rankClassModel) {
                        // The try covers only the view call, so an exception from showRankings is
                        // caught here.
                        try {
                            if (view != null) {
                                view.showRankings(rankClassModel);
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    // There is no callback on failure, so the view keeps whatever it already
                    // shows.
                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    public interface RankClassView {
        void showRankings(RankClassModel data);
    }
}
