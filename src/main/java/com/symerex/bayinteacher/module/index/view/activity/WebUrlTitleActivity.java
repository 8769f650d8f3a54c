/*
 * Shows a web address or an HTML fragment, passed in the launching Intent, inside a
 * ProgressWebView that is built in code and added to a container. For backend pages it also
 * exposes a JavaScript bridge named "android". onCreate reads the extras, sets zoom and layout
 * options and installs a listener that retitles the bar as pages start and finish; loadContent
 * then picks loadUrl or loadDataWithBaseURL. The bridge stores a page answer in PrefsManager under
 * "webAnswer", which getEvaluateResult later returns, and hands login details to the page. Back
 * first steps through WebView history, and onDestroy detaches, destroys and nulls the WebView.
 */
package com.symerex.bayinteacher.module.index.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.AppConfig;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.DeviceUtils;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ProgressWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUrlTitleActivity extends BaseActivity {

    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    /**
     * Created in code rather than inflated, so onDestroy can remove it from webContainer and
     * destroy it; it is null after onDestroy.
     */
    private ProgressWebView webView;
    private String url;
    private FrameLayout webContainer;
    /**
     * Optional "title" extra; when it is non-empty it replaces the page's own title once loading
     * finishes.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_title);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        webContainer = (FrameLayout) findViewById(R.id.web_container);
        webView = new ProgressWebView(this);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setNFWebViewClientListner(new ProgressWebView.WebViewListener() {
            @Override
            public void onPageStart(String url) {
                // Only real addresses show the loading title, and this replaces the back handler
                // set in loadContent with a plain finish.
                if (url.startsWith("http") || url.startsWith("www.")) {
                    initTitleBarListener("加载中", v -> finish());
                }
            }

            @Override
            public void onPageFinish(String title, String url) {
                // The Intent title takes priority over the document title: a title extra "Help"
                // shows "Help" whatever the page's own title is.
                if (StringUtils.isNotEmpty(WebUrlTitleActivity.this.title)) {
                    initTitleBarListener(WebUrlTitleActivity.this.title, v -> finish());
                } else {
                    initTitleBar(title);
                }
            }

            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // A link to another site loads without the bridge; one back to the backend has it.
                if (AppConfig.isBackendPage(url)) {
                    webView.addJavascriptInterface(new WebUrlTitleJsInterface(), "android");
                } else {
                    webView.removeJavascriptInterface("android");
                }
                // Returning false lets the WebView load the link itself, after the bridge has been
                // added or removed for it.
                return false;
            }
        });
        webContainer.addView(webView);
        loadContent();
    }


    private void loadContent() {
        // The title stays empty until the first page event; back here walks WebView history, and
        // on the first page it opens the main screen before finishing.
        initTitleBarListener("", v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Navigator.launchMain(context);
                finish();
            }
        });
        // A value starting with "https" loads directly, while "<p>Hi</p>" is wrapped as <html> +
        // StringUtils.getHtmlHeader() + "<p>Hi</p>" + </html> and loaded with base about:blank.
        if (url.startsWith("http") || url.startsWith("www.")) {
            // The bridge is attached before loadUrl so the first page can already call it.
            if (AppConfig.isBackendPage(url)) {
                WebUrlTitleJsInterface jsInterface = new WebUrlTitleJsInterface();
                webView.addJavascriptInterface(jsInterface, "android");
            }
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + url + "</html>", "text/html", "utf-8", null);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy(); any exception is only printed.
        if (webView != null) {
            try {
                webContainer.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // On key-up of Back this pops WebView history and consumes the event; on the first
            // page, or when webView is already null after onDestroy (the exception is swallowed),
            // default handling runs.
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面

                    return true;
                }
            }
        } catch (Exception e) {
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the WebView, so webView must still be non-null
        // here.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Methods exposed to page script as window.android; they are called on a WebView background
     * thread, so UI work is posted with runOnUiThread.
     */
    private final class WebUrlTitleJsInterface {

        //保存答案到sp 并关闭页面
        @JavascriptInterface
        public void closeWebPage(final String answer) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrefsManager.getInstance().putString("webAnswer", answer);
                    finish();
                }
            });
        }

        //页面跳转到登录页面 并保存参数
        @JavascriptInterface
        public void goLoginPage(final String answer) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrefsManager.getInstance().putString("webAnswer", answer);
                    // Opens the login screen as a new task, then reloads the current page.
                    Navigator.launchLoginNewTask(WebUrlTitleActivity.this);
                    webView.reload();
                }
            });
        }

        //获取sp内保存的answer字段
        @JavascriptInterface
        public String getEvaluateResult(final String errorMsg) {
            // Returns the stored answer, or "" when none is stored; reading does not remove it
            // from prefs.
            if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString2("webAnswer", ""))) {
                return PrefsManager.getInstance().getString2("webAnswer", "");
            } else {
                return "";
            }
        }

        //获取登录信息
        @JavascriptInterface
        public String getLoginInfo(final String errorMsg) {
            String jsonParam = "";
            // With no saved region the page gets "". Otherwise it gets JSON with token (the saved
            // region), uuid (the Android ID) and telephone, e.g.
            // {"token":"r","uuid":"id","telephone":"t"}. A JSONException leaves the result as "".
            if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                return jsonParam;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("token", UserSession.getInstance().getSavedRegion());
                json.put("uuid", DeviceUtils.getAndroidId());
                json.put("telephone", UserSession.getInstance().getTelephone());
                jsonParam = json.toString();
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            return jsonParam;
        }

        //手机返回按钮监听
        @JavascriptInterface
        public void phoneBackButtonListener() {

        }

    }
}
