/*
 * Shows one HTML text of a SchoolCourseListModel in a WebView, or an empty view when that text is
 * null or empty. content(course) chooses which text; MechanismIntroduceFragment overrides it to
 * pick the institution introduction instead. The model comes in through the constructor, is stored
 * in onSaveInstanceState under "course", and is read back in onCreateView when the system has
 * rebuilt the fragment through the no-argument constructor.
 */
package com.symerex.bayinteacher.module.curriculum.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

/**
 * "教学内容" tab of CurriculumDetailsActivity: the course's teaching_content in a WebView, or the
 * empty view when there is none.
 */
public class TeachingContentFragment extends BaseLazyFragment {

    /**
     * Null after the no-argument constructor until onCreateView reads it back from saved state; if
     * it stays null, the empty view is shown.
     */
    private SchoolCourseListModel course;

    public TeachingContentFragment() {
    }

    @SuppressLint("ValidFragment")
    public TeachingContentFragment(SchoolCourseListModel course) {
        this.course = course;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreateView reads back, and cast there to
        // SchoolCourseListModel.
        outState.putSerializable("course", course);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model given at creation is kept across the system recreating this fragment.
        if (course == null && savedInstanceState != null) {
            course = (SchoolCourseListModel) savedInstanceState.getSerializable("course");
        }
        View view = inflater.inflate(R.layout.fragment_html_content, container, false);
        WebView webview = view.findViewById(R.id.webview);
        View llContent = view.findViewById(R.id.ll_content);
        View empty = view.findViewById(R.id.empty);
        // A missing course and missing text both end in the empty branch below; content() is never
        // called with null.
        String content = course == null ? null : content(course);
        if (StringUtils.isEmpty(content)) {
            llContent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            webview.getSettings().setJavaScriptEnabled(true);
            // The text is wrapped in html tags after the shared header from
            // StringUtils.getHtmlHeader(), and loaded with about:blank as the base URL.
            webview.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + content + "</html>", "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * Hook for subclasses; it receives a course that is never null and may return null or "" to
     * show the empty view.
     */
    protected String content(SchoolCourseListModel course) {
        return course.teaching_content;
    }
}
