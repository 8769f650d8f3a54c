/*
 * Serializable course detail made of one LessononlineBean, with course, institution and teacher
 * descriptions, and a list of LessononlinevideoBean entries, each with a title, url, image and
 * intro.
 */
package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;
import java.util.List;

public class SchoolCourseDetailModel implements Serializable {
    public LessononlineBean lessononline;
    public List<LessononlinevideoBean> lessononlinevideo;
    public static class LessononlineBean implements Serializable{
        public String id;
        public String title;
        public String image;
        public String i2_image;
        public String intro;
        public String i2_intro;
        public String total_num;
        public String ins_institutiontype_id;
        public String ins_title;
        public String insitution_introduce;
        public String t_title;
        public String t_graduateschool;
        public String ins_institutiontype_id_name;
        public String lesson_content;
        /**
         * is_collect and page_view are strings, not a boolean and a number.
         */
        public String is_collect;
        public String t_introduce;
        public String page_view;
    }
    public static class LessononlinevideoBean implements Serializable{
        public String id;
        public String title;
        public String url;
        public String image;
        public String intro;
        /**
         * isFlag is the only non-string field of a video entry; as a primitive boolean it defaults
         * to false.
         */
        public boolean isFlag;
    }
}
