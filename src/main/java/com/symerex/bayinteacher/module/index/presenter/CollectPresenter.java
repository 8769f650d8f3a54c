/*
 * Reads and toggles a collected flag for an item identified by a type and an id, and passes the
 * server's answer to a single CollectView. Both requests read iscollect from the returned JSON, so
 * the view always shows the state the server reports rather than a value flipped locally.
 */
package com.symerex.bayinteacher.module.index.presenter;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;

public class CollectPresenter {

    CollectView view;

    public CollectPresenter(CollectView v) {
        this.view = v;
    }

    public void loadCollectState(String type, String collectId) {
        ApiClient.INSTANCE.getService()
                .isLessonCollected(type, collectId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // "1" calls onCollected, and any other value, "0" included, calls
                        // onUncollected. If the key is missing, fastjson's getString returns null,
                        // and calling equals on it throws.
                        if (data.getString("iscollect").equals("1")) {
                            view.onCollected();
                        } else {
                            view.onUncollected();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        ToastUtils.show(disc);
                    }
                });
    }

    public void toggleCollect(String type, String collectId) {
        // If UserSession has no saved region, the toggle is skipped silently: no request is sent,
        // no callback fires and no toast appears.
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
            return;
        }
        ApiClient.INSTANCE.getService()
                .setLessonCollect(type, collectId)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Uses the same mapping as loadCollectState, so after a toggle the view
                        // shows the state the server reports.
                        if (data.getString("iscollect").equals("1")) {
                            view.onCollected();
                        } else {
                            view.onUncollected();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String disc) {
                        ToastUtils.show(disc);
                    }
                });
    }

    /**
     * Both callbacks are triggered only from the success handlers above.
     */
    public interface CollectView {
        void onCollected();
        void onUncollected();
    }
}
