/*
 * Shows a school's honor introduction in a WebView, or an empty placeholder when there is none.
 * onCreateView takes the model from the constructor or, if that field is null, from the saved
 * Bundle. It then binds the views, configures the WebView in setupWebView and fills it in
 * refreshContent. refreshContent either loads the text as a URL or renders it as HTML. Two seconds
 * later it shows the "more" row only when the WebView has grown taller than App.screenHeight.
 * onDestroy destroys the WebView and nulls the field, so the delayed check then reads a height of
 * 0.
 */
package com.symerex.bayinteacher.module.school.view.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.App;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

public class SchoolHonorFragment extends BaseLazyFragment {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_comment_more)
    LinearLayout llCommentMore;

    /**
     * Source of honor_introduce. It is set by the one-argument constructor, written to the Bundle
     * under "schoolModel" and read back under the same key. It stays null when the no-argument
     * constructor ran and no state was saved.
     */
    private SchoolListModel schoolModel;

    /**
     * Used when the fragment is recreated without arguments; schoolModel then comes only from the
     * saved Bundle.
     */
    public SchoolHonorFragment() {
    }

    @SuppressLint("ValidFragment")
    public SchoolHonorFragment(SchoolListModel school) {
        this.schoolModel = school;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable accepts the model here, so SchoolListModel is Serializable; the key must
        // match the one read in onCreateView.
        outState.putSerializable("schoolModel", schoolModel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model given at creation is kept across the system recreating this fragment.
        if (schoolModel == null && savedInstanceState != null) {
            schoolModel = (SchoolListModel) savedInstanceState.getSerializable("schoolModel");
        }
        View view = inflater.inflate(R.layout.fragment_school_honor, container, false);
        // Binding must come before setupWebView and refreshContent, because both use the bound
        // views directly.
        ButterKnife.bind(this, view);

        setupWebView();
        refreshContent();
        return view;
    }

    /**
     * A null model or empty text shows the empty view and hides the content; the WebView is still
     * loaded whenever the model exists.
     */
    private void refreshContent() {
        if (schoolModel == null) {
            empty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            return;
        }
        if (StringUtils.isEmpty(schoolModel.honor_introduce)) {
            empty.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }

        if (schoolModel.honor_introduce != null && (schoolModel.honor_introduce.startsWith("http") || schoolModel.honor_introduce.startsWith("www."))) {
            webview.loadUrl(schoolModel.honor_introduce);
        } else {
            // Wraps the text with the shared header from StringUtils inside an html element, using
            // about:blank as the base URL.
            webview.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + schoolModel.honor_introduce + "</html>", "text/html", "utf-8", null);
        }

        // The height is read 2000 ms after loading starts, once the page has had time to lay out.
        // For example, with a screen height of 1920 and a WebView height of 2500, the "more" row
        // becomes visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotEmpty(schoolModel.honor_introduce)) {
                    int height = 0;
                    // webview is null after onDestroy; the height then stays 0 and the row is
                    // hidden.
                    if (webview != null) {
                        height = webview.getHeight();
                    }

                    if (height > App.screenHeight) {
                        llCommentMore.setVisibility(View.VISIBLE);
                    } else {
                        llCommentMore.setVisibility(View.GONE);
                    }
                } else {
                    llCommentMore.setVisibility(View.GONE);
                }

            }
        }, 2000);
    }

    /**
     * Hides both scrollbars and enables JavaScript and DOM storage. It allows pinch zoom without
     * on-screen zoom buttons and fits wide pages by combining a wide viewport, overview mode and
     * single-column layout.
     */
    private void setupWebView() {
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setSupportZoom(true); //支持缩放
        webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDisplayZoomControls(false);

        webview.getSettings().setBlockNetworkImage(false);

        // The mixed-content setting exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears child views before destroy; nulling the field lets the delayed runnable detect
        // teardown.
        if (webview != null) {
            try {
                webview.removeAllViews();
                webview.destroy();
                webview = null;
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }
}
