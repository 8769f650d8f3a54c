/*
 * Loads and updates the teacher's profile through ApiClient and reports results to a UserCallback.
 * Both calls first require a non-empty saved region in UserSession; without one they return
 * without a request or callback. A successful load also refreshes the cached user in UserSession
 * before the callback runs, so the callback can already read the new data from the session.
 */
package com.symerex.bayinteacher.module.user.presenter;

import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;

public class UserPresenter {

    UserCallback callback;

    public UserPresenter(UserCallback callback) {
        this.callback = callback;
    }

    public void loadUser() {
        // With no saved region the caller gets no callback at all.
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion()))
            return;
        ApiClient.INSTANCE.getService().getTeacherInfo()
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<UserModel>() {
                    @Override
                    public void onSuccess(UserModel data) {
                        UserSession.getInstance().updateUser(data);
                        callback.onUserLoaded(data);
                    }

                    // Load failures are silent: no toast and no callback.
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }
                });
    }

    public void updateUserInfo(String name) {
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion()))
            return;
        // The saved region is sent together with the new name.
        ApiClient.INSTANCE.getService().updateAvatar(UserSession.getInstance().getSavedRegion(), name)
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<UserModel>() {
                    @Override
                    public void onSuccess(UserModel data) {
                        // Unlike loadUser, the updated user is not written to UserSession here.
                        callback.onUserUpdated(data);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    public interface UserCallback {
        /**
         * 获取用户信息
         *
         * @param data 用户信息
         */
        void onUserLoaded(UserModel data);

        /**
         * 更新用户信息
         *
         * @param data 用户信息
         */
        void onUserUpdated(UserModel data);
    }
}
