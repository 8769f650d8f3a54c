/*
 * Loads pages of nearby shared rooms through ApiClient and passes them to a ShareHouseListView.
 * The request carries the user's position from UserSession along with sort, filter, date and hour
 * choices. A success with a list calls onHouseListLoaded, and a failure calls onLoadError.
 */
package com.symerex.bayinteacher.module.share.presenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.module.share.model.ShareHouseListModel;

import java.util.List;

public class ShareHouseListPresenter {

    ShareHouseListView view;

    public ShareHouseListPresenter(ShareHouseListView view) {
        this.view = view;
    }

    public void loadHouseList(int page, String searchText, String orderByField, String orderByDirection, String filterText, String date, String chooseHours) {
        // Longitude and then latitude are read from UserSession at call time; the literals "4" and
        // "10" are sent on every page request.
        ApiClient.INSTANCE.getApi().searchShareHouses("4", searchText, UserSession.getInstance().getPosition().longitude, UserSession.getInstance().getPosition().latitue, orderByField, orderByDirection, filterText, date, chooseHours, page, "10")
                .compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<List<ShareHouseListModel>>() {
            @Override
            public void onSuccess(List<ShareHouseListModel> model) {
                // A null list is ignored without telling the view; exceptions thrown in the view
                // callback are logged.
                if (model != null) {
                    try {
                        view.onHouseListLoaded(model);
                    } catch (Exception ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // The server error code and message are dropped; the view only learns that loading
                // failed.
                view.onLoadError();
            }
        });
    }


    public interface ShareHouseListView {

        void onHouseListLoaded(List<ShareHouseListModel> list);

        void onLoadError();
    }
}
