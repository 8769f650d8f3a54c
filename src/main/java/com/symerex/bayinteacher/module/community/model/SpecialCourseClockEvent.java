/*
 * An event object that carries only a course id, stored as given.
 */
package com.symerex.bayinteacher.module.community.model;

/**
 * 特色课程打卡事件
 */
public class SpecialCourseClockEvent {
    public String course_id;

    public SpecialCourseClockEvent(String course_id) {
        this.course_id = course_id;
    }
}
