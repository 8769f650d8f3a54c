/*
 * Gathers what is known about one booked course: the order, reusing SchoolOrderDetailModel's
 * OrderinfoBean, the verification record, the appointment and the lesson, plus teachers, a verify
 * code, an evaluation state and a lesson id. The nested types are plain string holders that refer
 * to each other through ids such as order_id, appointment_id and lesson_id, with no logic of their
 * own.
 */
package com.symerex.bayinteacher.module.user.model;

import com.symerex.bayinteacher.module.order.model.SchoolOrderDetailModel;

public class CourseSubModel {
    public SchoolOrderDetailModel.OrderinfoBean order;
    public Verifylesson verifylesson;
    public Appointment appointment;
    public LessonBean lesson;
    public String teachers;
    public String verifycode;
    public String judge_code;//评价状态
    public String lesson_id;


    /**
     * Verification entry tied to an order and an appointment by id; times and verify_time are
     * strings, so counts and timestamps need parsing by the caller.
     */
    public static class Verifylesson {

        public String update_time;
        public String delete_time;
        public String userinstitution_id;
        public String appointment_id;
        public String is_used;
        public String userfront_id;
        public String create_time;
        public String id;
        public String order_id;
        public String randnum;
        public String times;
        public String title;
        public String verify_time;
    }

    /**
     * Appointment with its teacher, time slot, student name and cancellation details;
     * appointcanceltype_ids is a single string, so any several values it holds must be split by
     * the caller.
     */
    public static class Appointment {
        public String teacher_id;
        public String time_id;
        public String cancel_content;
        public String studentname;
        public String delete_time;
        public String times;
        public String appointcanceltype_ids;
        public String userfront_id;
        public String t_start_time;
        public String sort;
        public String id;
        public String lesson_id;
        public String is_used;
        public String institution_id;
        public String order_id;
        public String userback_id;
        public String create_time;
        public String title;
        public String update_time;
        public String te_title;
        public String usestatus_id;
    }

    /**
     * Lesson details including institution address, title and phone, start and end times, prices,
     * stock and images; banner_img and banner_imgs are separate strings, as are teacher_ids and
     * allowbuytype_ids, and none of them is split here.
     */
    public static class LessonBean {

        public String in_address;
        public String in_title;
        public String end_time;
        public String teacher_ids;
        public String stock;
        public String givelessontype_id;
        public String banner_img;
        public String single_price;
        public String userback_id;
        public String allowbuytype_ids;
        public String update_time;
        public String delete_time;
        public String is_used;
        public String total_price;
        public String is_hot;
        public String create_time;
        public String banner_imgs;
        public String id;
        public String lessontags;
        public String institution_id;
        public String is_recomment;
        public String major_id;
        public String title;
        public String totalclass;
        public String lessonimg;
        public String introduce;
        public String lesson_content;
        public String in_tel;
        public String start_time;
        public String sort;
        public String lessonperiod;
        public String detailtime;
        public String userinstitution_id;
    }
}
