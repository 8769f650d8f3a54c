/*
 * Requests banner content of a given type through ApiClient and hands the response's
 * "banner_editor" string to the BannerCallback supplied at construction. On failure only a toast
 * appears; the callback is not called, so the caller hears nothing.
 */
package com.symerex.bayinteacher.module.user.presenter;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.ToastUtils;

public class BannerPresenter {

    BannerCallback callback;

    public BannerPresenter(BannerCallback callback) {
        this.callback = callback;
    }

    public void loadBanner(String type) {
        ApiClient.INSTANCE.getService().getBannerEditor(type)
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // fastjson's getString returns null when the key is absent, so
                        // onBannerLoaded can receive null.
                        callback.onBannerLoaded(data.getString("banner_editor"));
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // Shows the error message to the user.
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    public interface BannerCallback {
        void onBannerLoaded(String banners);
    }
}
