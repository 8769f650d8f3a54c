/*
 * Loads shared-instrument search pages and share card details through ApiClient and reports them
 * to an InstrumentListView. Each method subscribes with the client's schedulers and calls back
 * into the view on success or failure. The only state kept is the view reference.
 */
package com.symerex.bayinteacher.module.share.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.module.share.model.ShareInstrumentListModel;

import java.util.List;

public class InstrumentListPresenter {

    /**
     * Receives every callback; it is held without clearing, so callbacks may arrive after the
     * screen is gone.
     */
    InstrumentListView view;

    public InstrumentListPresenter(InstrumentListView view) {
        this.view = view;
    }

    public void loadInstrumentList(int page, String searchText, String orderByField, String orderByDirection, String filterText, String filterDate) {
        // The literals "3" and "20" go with every request; the caller's page, search, sort and
        // filter values pass through unchanged.
        ApiClient.INSTANCE.getApi().searchShareInstruments("3", searchText, orderByField, orderByDirection, filterText, filterDate, page, "20")
                .compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<List<ShareInstrumentListModel>>() {
            @Override
            public void onSuccess(List<ShareInstrumentListModel> model) {
                // A null list gets no callback. An exception thrown by the view while handling the
                // list is logged and swallowed.
                if (model != null) {
                    try {
                        view.onInstrumentListLoaded(model);
                    } catch (Exception ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Both requests report failure through the same onLoadError, so the view cannot
                // tell which one failed.
                view.onLoadError();
            }
        });
    }

    public void loadShareInfo() {
        ApiClient.INSTANCE.getApi().shareInstrument().compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONArray>() {
            @Override
            public void onSuccess(JSONArray array) {
                try {
                    // Only the first array element is read. An empty array throws, which is
                    // caught, so the view gets neither success nor error.
                    JSONObject body = array.getJSONObject(0);
                    String imageUrl = body.getString("cover_image");
                    String title = body.getString("title");
                    String desc = body.getString("description");
                    view.onShareInfoLoaded(imageUrl, title, desc);
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                view.onLoadError();
            }
        });
    }

    /**
     * Callbacks implemented by the screen that owns this presenter.
     */
    public interface InstrumentListView {

        void onInstrumentListLoaded(List<ShareInstrumentListModel> list);

        void onShareInfoLoaded(String imageUrl, String title, String desc);

        void onLoadError();
    }


}
