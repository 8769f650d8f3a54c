/*
 * Serializable holder for one page of a paged course list: the paging counters arrive as strings,
 * and data holds the courses on that page with their display fields.
 */
package com.symerex.bayinteacher.module.course.model;

import java.io.Serializable;
import java.util.List;

public class CourserListModel implements Serializable {

    public String total;
    public String per_page;
    public String current_page;
    public String last_page;
    public List<Model> data;

    public static class Model implements Serializable{

        public String id;
        public String title;
        public String image;
        public String intro;
        public String total_num;
        public String page_view;
        public String ins_title;
        public String t_title;

    }
}
