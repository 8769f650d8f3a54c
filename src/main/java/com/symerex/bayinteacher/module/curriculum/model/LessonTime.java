/*
 * One time slot with its owner ids, title, start and end times and status fields, all held as
 * strings; LessonDetail and OrderInfo both refer to it.
 */
package com.symerex.bayinteacher.module.curriculum.model;

import java.io.Serializable;

public class LessonTime implements Serializable {

    public String id;
    public String teacher_id;
    public String userinstitution_id;
    public String userback_id;
    public String title;
    public String start_time;
    public String end_time;
    public String appoinmentday_time;
    public String is_used;
    public String sort;
    public String is_appointment;
    public String create_time;
    public String update_time;
    public String delete_time;
    /**
     * The only field that is not a String; it starts as false.
     */
    public boolean isClick;
}
