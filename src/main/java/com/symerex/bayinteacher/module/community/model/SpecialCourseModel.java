/*
 * One course entry as plain public fields. SpecialCoursePresenter delivers lists of it, and
 * AuthSchoolTabModel.Courses holds two.
 */
package com.symerex.bayinteacher.module.community.model;

public class SpecialCourseModel {
    public String img_thumb;
    public String flog;
    public String title;
    public String course_id;
    public String course_url;
    public String course_title;
    public String course_teacher;
    public String course_school;
    public String school_id;
    public int open;
    public int status;
}
