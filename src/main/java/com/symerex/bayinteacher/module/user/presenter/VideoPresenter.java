/*
 * Manages a user's show and skill videos: submitting uploaded URLs, deleting, and loading the
 * current URLs through ApiClient, plus fetching temporary OSS credentials. The credentials are
 * fetched with a separate OkHttp request and stored in static AppConstants fields. By the
 * VideoCallback docs, an upload may start once onCredentialsReady fires, and its resulting URL is
 * then passed to submitVideo or submitSkillVideo. The submit calls report only by toast, while
 * delete, load and the credential fetch report success through the callback.
 */
package com.symerex.bayinteacher.module.user.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.SignUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoPresenter {

    VideoCallback callback;

    public VideoPresenter(VideoCallback callback) {
        this.callback = callback;
    }

    /**
     * Success only shows a toast; no callback tells the caller the video was saved.
     */
    public void submitVideo(String url) {
        ApiClient.INSTANCE.getService().addShowVideo(url)
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        ToastUtils.show("视频上传成功");
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    public void submitSkillVideo(String url) {
        ApiClient.INSTANCE.getService().addSkillVideo(url)
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        ToastUtils.show("视频上传成功");
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    /**
     * The deleted id is passed back so the caller can tell which video to remove.
     */
    public void deleteVideo(String id) {
        ApiClient.INSTANCE.getService().deleteUserInfo(id)
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        ToastUtils.show("删除视频成功");
                        callback.onVideoDeleted(id);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    public void loadVideos() {
        ApiClient.INSTANCE.getService().getUserVideos()
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Each URL is reported only when non-empty, so a response with neither
                        // video calls no callback.
                        if (StringUtils.isNotEmpty(data.getString("show_video")))
                            callback.onShowVideoLoaded(data.getString("show_video"));
                        if (StringUtils.isNotEmpty(data.getString("skill_video")))
                            callback.onSkillVideoLoaded(data.getString("skill_video"));
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    public void fetchOssCredentials() {
        // The form carries the app name, the operate value, and a signature computed by SignUtils
        // over name, operate value and secret concatenated in that order.
        FormBody requestBody = new FormBody.Builder()
                .add("name", AppConstants.appName)
                .add("operate", AppConstants.defaultPin)
                .add("sign", SignUtils.sign(AppConstants.appName + AppConstants.defaultPin + AppConstants.defaultSecret))
                .build();
        final Request request = new Request.Builder()
                .url(AppConstants.ossRoleUrl)
                .post(requestBody)
                .build();
        // A new client is built on each call instead of using ApiClient's.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        // Enqueued callbacks run on OkHttp's worker thread, so onCredentialsReady is not called on
        // the main thread and a caller touching views must switch threads.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show("获取上传凭证失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read fully, trimmed and parsed here.
                JSONObject result = JSON.parseObject(response.body().string().trim());
                // Only a "200" code string counts as success; any other code shows the server's
                // message and skips the callback.
                if (result.getString("code").equals("200")) {
                    // The credentials go into static fields shared across the app, and each
                    // successful fetch overwrites the previous ones.
                    AppConstants.ossAccessKeyId = result.getJSONObject("data").getString("AccessKeyId");
                    AppConstants.ossAccessKeySecret = result.getJSONObject("data").getString("AccessKeySecret");
                    // The security token is stored in AppConstants.ossSecurityToken.
                    AppConstants.ossSecurityToken = result.getJSONObject("data").getString("SecurityToken");
                    callback.onCredentialsReady();
                } else {
                    ToastUtils.show(result.getString("message"));
                }
            }
        });
    }

    public interface VideoCallback {
        /**
         * oss凭证获取完成，可开始进行视频上传
         */
        void onCredentialsReady();

        /**
         * 获取主页展示视频完成
         *
         * @param url 视频连接
         */
        void onShowVideoLoaded(String url);

        /**
         * 获取技能展示视频完成
         *
         * @param url 视频链接
         */
        void onSkillVideoLoaded(String url);

        /**
         * 删除视频完成
         *
         * @param id 视频id
         */
        void onVideoDeleted(String id);
    }
}
