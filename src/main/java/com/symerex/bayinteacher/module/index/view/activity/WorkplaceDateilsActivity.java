/*
 * Fetches a workplace record by id from the API and shows its des_editor content, which is a web
 * address or an HTML fragment, in a ProgressWebView created in code. The title bar carries a
 * collect toggle. onCreate reads the url, title and id extras, sets up the WebView and starts the
 * request; loadContent runs only after a successful response. CollectPresenter reports state
 * through onCollected and onUncollected, which update collectIcon and ivMenu, and onResume reloads
 * that state each time the screen comes back. Back steps through WebView history, and onDestroy
 * detaches, destroys and nulls the WebView.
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

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ProgressWebView;
import com.symerex.bayinteacher.module.index.model.WorkplaceModel;
import com.symerex.bayinteacher.module.index.presenter.CollectPresenter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class WorkplaceDateilsActivity extends BaseActivity implements CollectPresenter.CollectView {

    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    private ProgressWebView webView;
    private String url;
    private FrameLayout webContainer;
    private String title;
    private CollectPresenter collectPresenter;
    /**
     * The "id" extra is the key for both the detail request and collect; when it is empty, no
     * collect button appears and no collect state loads.
     */
    private String workplaceId;

    /**
     * Icon for the menu button, kept in step with the last collect state so the title bar rebuilt
     * on each page finish shows that state.
     */
    private int collectIcon = R.mipmap.btn_global_collection_nor;
    /**
     * Null until the detail request succeeds; loadContent reads des_editor from it.
     */
    private WorkplaceModel workplace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_title);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        workplaceId = getIntent().getStringExtra("id");
        webContainer = (FrameLayout) findViewById(R.id.web_container);
        webView = new ProgressWebView(this);
        collectPresenter = new CollectPresenter(this);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setNFWebViewClientListner(new ProgressWebView.WebViewListener() {
            @Override
            public void onPageStart(String url) {
                if (url.startsWith("http") || url.startsWith("www.")) {
                    initTitleBarListener("加载中", v -> finish());
                }
            }

            @Override
            public void onPageFinish(String title, String url) {
                // The collect menu appears only when both title and id are non-empty. Tapping it
                // toggles collection of type AppConstants.typeThree, and the result comes back
                // through onCollected or onUncollected.
                if (StringUtils.isNotEmpty(WorkplaceDateilsActivity.this.title) && StringUtils.isNotEmpty(workplaceId)) {
                    initTitleBarWithMenuIcon(WorkplaceDateilsActivity.this.title, collectIcon, v -> {
                        collectPresenter.toggleCollect(workplaceId, AppConstants.typeThree);
                    });
                } else {
                    initTitleBar(WorkplaceDateilsActivity.this.title);
                }
            }

            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // Every link loads inside this WebView.
                return false;
            }

        });
        webContainer.addView(webView);
        loadWorkplace();
    }

    private void loadWorkplace() {
        ApiClient.INSTANCE.getService()
                .getWorkplaceDetail(workplaceId)
                .compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<WorkplaceModel>() {

            @Override
            public void onSuccess(WorkplaceModel workplaceModel) {
                workplace = workplaceModel;
                // The response can arrive after onDestroy has nulled webView; in that case the
                // model is kept but nothing loads.
                if (webView == null) {
                    return;
                }
                loadContent();
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only a toast shows, and the WebView stays empty.
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the icon is refreshed each time the screen returns to the
        // front.
        if (StringUtils.isNotEmpty(workplaceId)) {
            collectPresenter.loadCollectState(workplaceId, AppConstants.typeThree);
        }
    }

    private void loadContent() {
        initTitleBarListener("", v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Navigator.launchMain(context);
                finish();
            }
        });
        if (workplace.des_editor.startsWith("http") || workplace.des_editor.startsWith("www.")) {
            WorkplaceDateilsJsInterface jsInterface = new WorkplaceDateilsJsInterface();
            webView.addJavascriptInterface(jsInterface, "android");
            webView.loadUrl(workplace.des_editor);
        } else {
            webView.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + workplace.des_editor + "</html>", "text/html", "utf-8", null);
        }
    }

    @Override
    public void onCollected() {
        collectIcon = R.mipmap.btn_global_collection_sel;
        // collectIcon is set as well as the visible button, so the next page finish redraws the
        // same state.
        ivMenu.setImageResource(R.mipmap.btn_global_collection_sel);
    }

    @Override
    public void onUncollected() {
        collectIcon = R.mipmap.btn_global_collection_nor;
        ivMenu.setImageResource(R.mipmap.btn_global_collection_nor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                // Back pops WebView history first; a null webView after onDestroy falls through to
                // default handling.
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
        webView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bridge for script as window.android, attached only for URL content. closeWebPage stores the
     * answer under "webAnswer" on the UI thread, then finishes.
     */
    private final class WorkplaceDateilsJsInterface {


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

    }
}
