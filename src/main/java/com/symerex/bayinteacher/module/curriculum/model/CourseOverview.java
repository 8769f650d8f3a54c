/*
 * Holds what LessonPresenter.loadCourseList hands to CourseListCallback.onOverviewLoaded: a
 * hot-lesson list, a course list model and a banner model.
 */
package com.symerex.bayinteacher.module.curriculum.model;

import com.symerex.bayinteacher.module.school.model.ListSchoolCourseModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseOverview implements Serializable {
    /**
     * Starts as an empty list, so it is non-null unless replaced; lessons and banners start as
     * null.
     */
    public List<SchoolCourseListModel> lessons_hot = new ArrayList<>();
    public ListSchoolCourseModel lessons;
    public SchoolCourseListModel banners;
}
