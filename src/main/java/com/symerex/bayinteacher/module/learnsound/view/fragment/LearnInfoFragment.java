package com.symerex.bayinteacher.module.learnsound.view.fragment;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.views.ProgressWebView;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

public class LearnInfoFragment extends BaseLazyFragment {

    /**
     * loadwebViewContent dereferences this, so the fragment must be built through the one-argument
     * constructor; the no-argument one leaves it null.
     */
    private SchoolListModel schoolInfo;
    private ProgressWebView webView;
    @BindView(R.id.web_container)
    FrameLayout webContainer;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.ll_comment_more)
    LinearLayout llCommentMore;

    public LearnInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public LearnInfoFragment(SchoolListModel schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_info, container,false);
        ButterKnife.bind(this,view);
        setupWebView();
        loadwebViewContent();
        return view;
    }

    private void loadwebViewContent() {
        // An empty policy hides the content area, shows the empty layout instead and loads nothing.
        if (StringUtils.isEmpty(schoolInfo.admission_policy)) {
            llContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            return;
        } else {
            llContent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
        // A value beginning "https" also passes the "http" test, so both schemes load as URLs;
        // text such as a paragraph tag falls to the HTML branch.
        if (schoolInfo.admission_policy.startsWith("http") || schoolInfo.admission_policy.startsWith("www.")) {
            webView.loadUrl(schoolInfo.admission_policy);
        } else {
            // The policy text goes after the shared header inside html tags and is loaded with an
            // about:blank base, so relative links have no real origin.
            String html = "<html>" + StringUtils.getHtmlHeader() + schoolInfo.admission_policy + "</html>";
            webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
        }

        // The Handler binds to the calling (main) thread's looper. After 2000 ms the field is read
        // again, and the row is shown only if the policy is still non-empty at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotEmpty(schoolInfo.admission_policy)) {
                    llCommentMore.setVisibility(View.VISIBLE);
                }
            }
        }, 2000);
    }


    private void setupWebView() {
        // Uses the activity as context and is added to webContainer at the end, so
        // ButterKnife.bind must already have run, as it does in onCreateView.
        webView = new ProgressWebView(getActivity());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 equals WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, letting secure pages load
            // plain-HTTP resources; the setter exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(0);
        }
        // The page start and finish hooks do nothing, and shouldOverrideUrl answers false for
        // every URL.
        webView.setNFWebViewClientListner(new ProgressWebView.WebViewListener() {
            @Override
            public void onPageStart(String url) {

            }

            @Override
            public void onPageFinish(String url, String title) {

            }

            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                return false;
            }

        });
        webContainer.addView(webView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the field is cleared afterwards; any
        // exception is caught and printed so onDestroy still completes.
        if (webView != null) {
            try {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
