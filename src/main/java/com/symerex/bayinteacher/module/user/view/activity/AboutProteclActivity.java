/*
 * Sets up the WebView before it starts the BannerPresenter request, so the view the callback
 * writes into already exists when the HTML arrives.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.user.presenter.BannerPresenter;

/**
 * 用户协议: opened by Navigator.launchAboutProtocol (register screen, About page). Like
 * AboutPriteclDialog it asks BannerPresenter for the agreement's HTML (AppConstants.codeElevenAlt)
 * and shows it in a WebView.
 */
public class AboutProteclActivity extends BaseActivity implements BannerPresenter.BannerCallback {
    /**
     * Set in onCreate before the load starts; onBannerLoaded does nothing while it is null.
     */
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_protecl);
        initTitleBar("八音用户协议");
        webview = findViewById(R.id.wv_content);
        webview.setHorizontalScrollBarEnabled(false);
        // DOM storage and JavaScript are enabled so that scripts in the agreement's HTML can run.
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        new BannerPresenter(this).loadBanner(AppConstants.codeElevenAlt);
    }

    @Override
    public void onBannerLoaded(String content) {
        // The answer can arrive after the user has left the screen, so nothing is loaded into a
        // finishing activity's WebView.
        if (webview == null || isFinishing()) {
            return;
        }
        // The fetched body is wrapped in html tags, with the shared header from
        // StringUtils.getHtmlHeader placed before it.
        String html = "<html>" + StringUtils.getHtmlHeader() + content + "</html>";
        webview.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
    }
}
