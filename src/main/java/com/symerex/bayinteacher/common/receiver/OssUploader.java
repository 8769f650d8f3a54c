/*
 * Wraps the Alibaba Cloud OSS client so that each call uploads one local file to a bucket. The
 * constructor only stores credentials, endpoint and bucket. initClient must run before upload to
 * build ossClient with an STS credential provider and fixed limits, because upload calls ossClient
 * directly and would throw a NullPointerException otherwise. Each upload builds a
 * PutObjectRequest, attaches a progress listener and starts it asynchronously. It reports
 * progress, success, failure and the started task through the caller's UploadCallback.
 */
package com.symerex.bayinteacher.common.receiver;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.LogUtils;

/**
 * 阿里云OSS封装类
 */

public class OssUploader {

    /**
     * initClient passes this context to OSSClient. upload's own context parameter shadows it.
     */
    private Context context;
    private String endpoint;
    /**
     * Null until initClient runs.
     */
    private OSS ossClient;
    private String bucket;
    private String accessKeyId;
    private String accessKeySecret;

    /**
     * Only stores the values; no network client exists until initClient is called.
     */
    public OssUploader(Context context, String accessKeyId, String accessKeySecret, String endpoint, String bucket) {
        this.context = context;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;


    }

    /**
     * onStart runs synchronously inside upload. The other three are invoked from the SDK's
     * progress and completion callbacks.
     */
    public interface UploadCallback {
        /**
         * 上传成功
         */
        void onSuccess(PutObjectResult result);

        /**
         * 上传失败
         */
        void onFailure();

        /**
         * 传输进度
         */
        void onProgress(double progress);

        /**
         * Receives the SDK task handle, which can be used to cancel the upload or wait for it.
         */
        void onStart(OSSAsyncTask asyncTask);
    }

    /**
     * 初始化ossClient
     */
    public void initClient() {
        // The key pair is taken from the values given to the constructor.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret,
                AppConstants.ossSecurityToken);

        // Timeouts are in milliseconds, so 15 * 1000 is 15 seconds. At most three requests run at
        // once, and a failed request is retried up to twice.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(3); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // Replaces any earlier client. AppConstants.ossSecurityToken is read at each call, so
        // calling initClient again picks up a changed token.
        ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * 上传文件
     *
     * @param context        上下文
     * @param key            服务端文件名
     * @param localFile      本地文件
     * @param uploadCallback 上传结果回调接口
     */
    public void upload(Context context, String key, final String localFile, final UploadCallback uploadCallback) {
        // An empty or null key returns without calling any callback, not even onFailure.
        if (key == null || key.equals("")) {
            return;
        }

        PutObjectRequest put = new PutObjectRequest(bucket, key, localFile);

        // A null or empty localFile is also rejected with only a log line and no callback, after
        // the request object has already been built.
        if (localFile == null || localFile.equals("")) {
            LogUtils.logInfo("请选择视频....");
            return;
        }
        LogUtils.logInfo("正在上传中....");

        // 文件上传进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        reportProgress(request, currentSize, totalSize);
                                    }

                                    public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        LogUtils.logInfo("currentSize: " + currentSize + " totalSize: " + totalSize);
                                        // Percentage from 0 to 100; for example, 512 of 2048 bytes
                                        // gives 512 * 1.0 / 2048 * 100 = 25.0. The 1.0 forces
                                        // floating-point division, so a totalSize of 0 yields NaN
                                        // or Infinity instead of throwing.
                                        double progress = currentSize * 1.0 / totalSize * 100;

                                        // Every use of uploadCallback is null-guarded, so upload
                                        // also runs with no callback.
                                        if (uploadCallback != null) {
                                            uploadCallback.onProgress(progress);
                                        }
                                    }
                                }
        );

        // 上传操作
        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {

                if (uploadCallback != null) {
                    uploadCallback.onSuccess(result);
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            // Either exception may be null, and both are logged before the UploadCallback's onFailure is reported.
            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtils.logInfo("UploadFailure");
                // 请求异常
                if (clientException != null) {
                    LogUtils.logError("UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n" +
                            "  *例如，当网络不可用时，这个异常将被抛出");
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.logError("UploadFailure：表示在OSS服务端发生错误");
                    // These identifiers come from the server's error response and identify the
                    // failed request on the OSS side.
                    LogUtils.logTagged("ErrorCode", serviceException.getErrorCode());
                    LogUtils.logTagged("RequestId", serviceException.getRequestId());
                    LogUtils.logTagged("HostId", serviceException.getHostId());
                    LogUtils.logTagged("RawMessage", serviceException.getRawMessage());
                }

                if (uploadCallback != null) {
                    uploadCallback.onFailure();
                }
            }
        });
        // onStart runs after the task is queued and before upload returns. Because the request
        // runs asynchronously, progress, success or failure may already have been reported by
        // then.
        if (uploadCallback != null) {
            uploadCallback.onStart(task);
        }
    }
}
