/*
 * Result type of both the detail request and the teacher-times request in LessonPresenter: a
 * lesson id, a teacher id, teachers and LessonTime entries.
 */
package com.symerex.bayinteacher.module.curriculum.model;

import com.symerex.bayinteacher.module.school.model.SchoolTeacherModel;

import java.io.Serializable;
import java.util.List;

public class LessonDetail implements Serializable {
    public String lesson_id;
    public String teacher_id;
    public List<SchoolTeacherModel> teachers;
    public List<LessonTime> times;
}
