/*
 * Fetches the school page for the saved region. On success it writes a small JSON object under the
 * "custom" key of SharedCache, then passes the page to the callback. The object holds the tab name
 * and, when rankings are present, the school id. Each load call starts its own request, and a
 * later success overwrites the cached value. Failures are ignored, so the callback only runs for a
 * non-null successful result.
 */
package com.symerex.bayinteacher.main.presenter;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.App;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.SharedCache;
import com.symerex.bayinteacher.module.community.model.AuthSchoolTabModel;

/**
 * Loads the signed-in user's school page (getSchoolMain), keeps its tab name in the "custom" cache
 * that the home tabs are built from, and hands the page to the callback.
 */
public class TabLoader {

    public interface TabCallback {
        void onSchoolAuth(AuthSchoolTabModel info);
    }

    private final TabCallback callback;

    public TabLoader(TabCallback callback) {
        this.callback = callback;
    }

    public void load() {
        ApiClient.INSTANCE.getService().getSchoolMain(UserSession.getInstance().getSavedRegion())
                .compose(ApiClient.INSTANCE.<com.symerex.bayinteacher.common.model.BaseModel<AuthSchoolTabModel>>applySchedulers())
                .subscribe(new BaseObserver<AuthSchoolTabModel>() {
                    @Override
                    public void onSuccess(AuthSchoolTabModel data) {
                        // A null page leaves the cache untouched and does not call the callback.
                        if (data == null) {
                            return;
                        }
                        JSONObject custom = new JSONObject();
                        custom.put("tab_name", data.TAB_name);
                        // Without rankings, the cached object holds only tab_name.
                        if (data.total_rankings != null) {
                            custom.put("school_id", data.total_rankings.school_id);
                        }
                        SharedCache.getInstance(App.getInstance()).put("custom", custom.toJSONString());
                        callback.onSchoolAuth(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
