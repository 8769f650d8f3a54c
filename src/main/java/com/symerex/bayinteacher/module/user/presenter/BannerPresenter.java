package com.symerex.bayinteacher.module.user.presenter;

import com.alibaba.a.e;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.ToastUtils;

public class BannerPresenter {

    BannerCallback callback;

    public BannerPresenter(BannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the banner_editor string of the response is passed on; the rest of the payload is
     * dropped.
     */
    public void loadBanner(String type) {
        ApiClient.INSTANCE.getService().banner(type)
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<e>() {
                    @Override
                    public void onSuccess(e data) {
                        callback.onBannerLoaded(data.g("banner_editor"));
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // Shows the error code, not the message, to the user.
                        ToastUtils.show(errorCode);
                    }
                });
    }

    public interface BannerCallback {
        void onBannerLoaded(String banners);
    }
}
