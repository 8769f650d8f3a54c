/*
 * Shows a SchoolListModel's corporatcion_content in a WebView, or an empty view when it is null or
 * empty. The flow matches TeachingContentFragment, except that ButterKnife fills the view fields.
 * The model is stored under "school" in onSaveInstanceState and restored in onCreateView after the
 * system recreates the fragment. onDestroy tears down the WebView.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

/**
 * "学校社团" tab of SchoolDetailsActivity: the school's corporatcion_content (the HTML text the
 * institution detail request asks for next to insitution_introduce and honor_introduce) in a
 * WebView, or the empty view when there is none. Same shape as SchoolHonorFragment.
 */
public class SchoolImgViewFragment extends BaseLazyFragment {
    /**
     * These three fields are filled by ButterKnife.bind in onCreateView and stay null until it
     * runs.
     */
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.empty)
    LinearLayout empty;

    /**
     * Null after the no-argument constructor unless saved state brings it back.
     */
    private SchoolListModel school;

    public SchoolImgViewFragment() {
    }

    @SuppressLint("ValidFragment")
    public SchoolImgViewFragment(SchoolListModel school) {
        this.school = school;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onCreateView reads and casts back to SchoolListModel.
        outState.putSerializable("school", school);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model given at creation is kept across the system recreating this fragment.
        if (school == null && savedInstanceState != null) {
            school = (SchoolListModel) savedInstanceState.getSerializable("school");
        }
        View view = inflater.inflate(R.layout.fragment_html_content, container, false);
        // Must come after inflate and before the fields are used below.
        ButterKnife.bind(this, view);
        // Both a missing school and missing text lead to the empty view.
        String content = school == null ? null : school.corporatcion_content;
        if (StringUtils.isEmpty(content)) {
            llContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            webview.getSettings().setJavaScriptEnabled(true);
            // Same wrapping as the course tab: shared header plus the text inside html tags, with
            // about:blank as the base URL.
            webview.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + content + "</html>", "text/html", "utf-8", null);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webview is null if onCreateView never ran, or if this cleanup has already happened.
        if (webview != null) {
            // Child views are removed before destroy(); the field is then nulled so the destroyed
            // WebView isn't used or destroyed again.
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }
}
