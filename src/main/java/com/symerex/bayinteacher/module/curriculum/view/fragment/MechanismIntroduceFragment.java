package com.symerex.bayinteacher.module.curriculum.view.fragment;

import android.annotation.SuppressLint;

import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

/**
 * "机构介绍" tab of CurriculumDetailsActivity: the introduction of the institution that gives the
 * course (institution_id_change.insitution_introduce) in a WebView, or the empty view when there
 * is none.
 */
public class MechanismIntroduceFragment extends TeachingContentFragment {

    public MechanismIntroduceFragment() {
    }

    @SuppressLint("ValidFragment")
    public MechanismIntroduceFragment(SchoolCourseListModel course) {
        super(course);
    }

    @Override
    protected String content(SchoolCourseListModel course) {
        return course.institution_id_change == null ? null : course.institution_id_change.insitution_introduce;
    }
}
