/*
 * Shows an HTML fragment, passed in the arguments under "content", in a WebView, or leaves the
 * empty layout showing when that string is empty. The root view is inflated once and cached on the
 * instance, so later onCreateView calls reuse the same view and WebView and load the content only
 * once. Before the root is returned, it is detached from any earlier parent so the new container
 * can take it.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.StringUtils;

public class ContentFragment extends BaseLazyFragment {

    View rootView;
    FrameLayout contentContainer;
    WebView webView;
    String content;
    LinearLayout emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All setup runs only on the first call; later calls go straight to detaching and
        // returning the cached root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.learn_sound_school_tab_frag, null);
            contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_content);

            emptyView = (LinearLayout) rootView.findViewById(R.id.empty);

            // The WebView is built in code and joins the container only when there is content, so
            // empty content loads nothing and keeps the empty layout visible.
            webView = new WebView(getContext());
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Arguments must have been set before the view is created, since getArguments() is
            // dereferenced here.
            content = getArguments().getString("content");
            if(StringUtils.isNotEmpty(content)) {
                emptyView.setVisibility(View.GONE);
                contentContainer.addView(webView);
                webView.loadDataWithBaseURL("about:blank",
                        "<html>" + StringUtils.getHtmlHeader() + content + "</html>", "text/html", "utf-8", null);
            }
        }
        // Android refuses to add a view that already has a parent, so a cached root still attached
        // to an old container is removed from it first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

}
