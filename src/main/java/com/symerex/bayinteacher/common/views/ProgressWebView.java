/*
 * Extends WebView with an optional 2dp progress bar across the top, driven by a SlowProgressBar
 * that receives start, progress and destroy calls from page events. setupWebView runs from every
 * constructor and sets storage, cache, JavaScript and client behaviour once. URLs that do not
 * start with http are handed to other apps, and page start, page finish and http URL overrides go
 * to a single WebViewListener. File chooser requests open an image picker through the hosting
 * Activity with request code 10000, so that Activity must pass its results to onActivityResult to
 * release the pending callback.
 */
package com.symerex.bayinteacher.common.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.App;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.common.utils.LogUtils;
import com.symerex.bayinteacher.common.utils.NetworkUtils;

/**
 * 带进度条（loading效果）的WebView
 */
public class ProgressWebView extends WebView {

    /**
     * Holds the pending single-URI chooser callback; openFileChooser sets it, and it is cleared
     * once a value or null is delivered.
     */
    private ValueCallback<Uri>   fileCallback;
    WebViewListener              listener;
    /**
     * setupWebView reads this field after the field initializer has already run, so only the
     * three-argument constructor can turn the bar off.
     */
    boolean                      progressEnabled  = true;
    /**
     * This is null when progress is disabled or after destroy, so every use checks for null first.
     */
    public SlowProgressBar       slowlyProgressBar;
    /**
     * Holds the pending multi-URI callback from onShowFileChooser; onActivityResult serves it
     * ahead of fileCallback.
     */
    private ValueCallback<Uri[]> fileCallbackAboveL;
    private Context              context;
    View                         loadingView;

    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
        setupWebView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupWebView(context);
    }

    public ProgressWebView(Context context, boolean progressEnabled) {
        super(context);
        this.context = context;
        this.progressEnabled = progressEnabled;
        setupWebView(context);
    }

    public void onProgressStart() {
        if (slowlyProgressBar != null) {
            slowlyProgressBar.onStart();
        }

    }

    @Override
    public void destroy() {
        // The helper is released and set to null before the WebView is destroyed, so any later
        // progress callback skips it.
        if (slowlyProgressBar != null) {
            slowlyProgressBar.destroy();
            slowlyProgressBar = null;
        }
        super.destroy();
    }

    private void setupWebView(Context context) {
        if (progressEnabled) {
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // WebView lays out children as an AbsoluteLayout, so these params pin the bar at x 0,
            // y 0, full width and 2dp tall.
            progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 2f), 0, 0));
            Drawable drawable = context.getResources().getDrawable(R.drawable.web_progress_bg);

            progressBar.setProgressDrawable(drawable);
            slowlyProgressBar = new SlowProgressBar(progressBar);


            addView(progressBar);
        }


        setHorizontalScrollBarEnabled(false); //取消水平滚动条
        setVerticalScrollBarEnabled(false); //取消垂直滚动条


        //用于设置webView某些特性
        WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // One private app directory serves as both the geolocation path and the database path.
        String databasePath = context.getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setDatabasePath(databasePath);



        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        String appCachePath = context.getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        // 5 * 1024 * 1024 = 5,242,880 bytes of application cache.
        long maxCache = 1024 * 1024 * 5L;
        webSettings.setAppCacheMaxSize(maxCache);


        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // The cache mode is chosen once, from the network state at construction; a later change in
        // connectivity does not update it.
        if (NetworkUtils.getNetworkState() == NetworkUtils.NetworkState.NETWORK_NO) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //no network connection: prefer cache
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // default cache mode
        }


        webSettings.setUseWideViewPort(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setLoadsImagesAutomatically(true);


        setWebChromeClient(new ProgressChromeClient());//ChromeClient 主要帮助我们处理 JS 的一些事件，例如 JS 的 alert 事件，JS 的 console.log 事件，页面加载进度事件等。

        setWebViewClient(new WebViewClient() {//WebViewClient 则主要帮助我们处理 WebView 的一些事件，例如开始加载页面，结束加载页面，WebView 发生错误等事件。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logTagged("Override", url);
                // Any URL not starting with http is treated as an external link (https passes this
                // test and stays in the WebView). true is returned whether or not an app can open
                // the link, so the WebView does not load such a URL itself.
                if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and the selector leaves only action, category and
                    // data to decide which browsable activity receives the link.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (isIntentResolvable(intent)) {
                        //打开外链
                        getContext().startActivity(intent);
                        return true;
                    }
                    return true;
                }
                // For http URLs the listener gets the first chance to consume the navigation;
                // otherwise the default handling applies.
                if (listener != null && listener.shouldOverrideUrl(view, url))
                    return true;
                else
                    return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Log.e("onPageStarted", s);
                onProgressStart();
                if (listener != null)
                    listener.onPageStart(s);
                // A loading placeholder is taken down once a URL containing http starts, so it
                // does not stay over the real page.
                if (s.contains("http")) {
                    if (loadingView != null) {
                        removeView(loadingView);
                        loadingView = null;
                    }
                }

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                String title = "";
                // getTitle can be null before the page has a title; it is normalised to an empty
                // string so that the string checks below always have a value.
                if (webView.getTitle() == null) {
                    title = "";
                } else {
                    title = webView.getTitle();
                }

                if (listener != null) {

                    if (title.startsWith("http") || title.contains(":") || title.contains("/")) {
                        title = "";
                        listener.onPageFinish(title, s);
                    } else {
                        listener.onPageFinish(title, s);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on a certificate error instead of proceeding.
                handler.cancel();
            }
        });

        setDownloadListener(new DownloadHandler());
        // Returning true consumes every long press, so the WebView's own long-press handling does
        // not run.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    private boolean isIntentResolvable(Intent intent) {
        return App.getInstance().getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);


            // i is the page progress from 0 to 100 and is forwarded only while the helper still
            // exists.
            if (slowlyProgressBar != null)
                slowlyProgressBar.setProgress(i);

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // A dialog needs an Activity window, so without one the request is denied without
            // asking.
            if (!(context instanceof Activity)) {
                callback.invoke(origin, false, false);
                return;
            }
            // The final false in each invoke tells WebView not to retain the decision, so the same
            // origin is asked again on its next request.
            new AlertDialog.Builder(context)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        public boolean onJsAlert(WebView webView, String url,
                                 String message, final JsResult result) {
            return super.onJsAlert(webView, url, message, result);
        }

        public boolean onJsConfirm(WebView webView, String url,
                                   String message, final JsResult result) {
            return super.onJsConfirm(webView, url, message, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);


        }

        @Override
        public boolean onJsPrompt(WebView webView, String url,
                                  String message, String defaultValue, final JsPromptResult result) {
            return super.onJsPrompt(webView, url, message, defaultValue, result);
        }

        /**
         * Both openFileChooser variants store a single-URI callback and ignore the type hints; the
         * picker asks for images regardless.
         */
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
            fileCallback = callback;
            openImagePicker();
        }

        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            fileCallback = callback;
            openImagePicker();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true means this client now owns the callback and must invoke it, which
            // happens in onActivityResultAboveL or in the failure path of openImagePicker.
            fileCallbackAboveL = filePathCallback;
            openImagePicker();
            return true;
        }
    }

    private void openImagePicker() {
        // ACTION_PICK on external images is tried first. Any exception, including a failed cast
        // when the context is not an Activity, falls back to ACTION_GET_CONTENT.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            ((Activity) context).startActivityForResult(intent, 10000);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                intent.setType("image/*");
                ((Activity) context).startActivityForResult(intent, 10000);
            } catch (Exception e1) {
                ThrowableExtension.printStackTrace(e1);
                // When neither picker can start, both pending callbacks receive null and are
                // cleared, so the page's chooser is released instead of being left waiting.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
                if (fileCallbackAboveL != null) {
                    fileCallbackAboveL.onReceiveValue(null);
                    fileCallbackAboveL = null;
                }
            }
        }
    }

    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes are ignored, as are results when no multi-URI callback
        // is pending.
        if (requestCode != 10000 || fileCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // ClipData carries multi-selection results. If the intent also has a data string,
                // the single parsed URI below replaces that array, so a result with two clip items
                // plus a data URI yields one element.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A cancelled result or a missing intent delivers null, meaning no selection; the callback
        // is then cleared so it is answered only once.
        fileCallbackAboveL.onReceiveValue(results);
        fileCallbackAboveL = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000) {
            if (null == fileCallback && null == fileCallbackAboveL)
                return;
            // Single-URI result: the intent's data when the picker returned OK, otherwise null.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            // If both callbacks are pending, only the multi-URI one is answered here.
            if (fileCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }

        }
    }

    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads go to whichever app handles the URL through ACTION_VIEW; if no app does,
            // the exception is only logged and nothing is downloaded.
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public interface WebViewListener {
        void onPageStart(String url);

        void onPageFinish(String title, String url);

        /**
         * Consulted only for URLs starting with http; returning true stops the WebView from
         * loading that URL.
         */
        boolean shouldOverrideUrl(WebView view, String url);
    }

    public void setNFWebViewClientListner(WebViewListener listener) {
        // Replaces any previous listener; null turns the callbacks off, because every call site
        // checks for null.
        this.listener = listener;
    }


}
