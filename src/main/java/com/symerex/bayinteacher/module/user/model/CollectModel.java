/*
 * One page of collected items, with the paging counters kept as strings next to the list of
 * entries.
 */
package com.symerex.bayinteacher.module.user.model;

import java.io.Serializable;
import java.util.List;

public class CollectModel implements Serializable {

    public String current_page;
    public String last_page;
    public String total;
    public String per_page;
    public List<DataBean> data;

    /**
     * Each entry groups fields under the t_, ins_ and gg_ prefixes next to plain id, title, image
     * and view-count fields; every value is a String, so counts such as total_num and page_view
     * need parsing before use.
     */
    public static class DataBean implements Serializable{

        public String t_title;

        public String id;

        public String lessontags;

        public String total_num;

        public String image_small;
        public String image;

        public String page_view;

        public String ins_institutiontags;

        public String gg_seo_des;

        public String gg_id;

        public String ins_title;

        public String title;

        public String ins_id;

        public String intro;

        public String gg_title;
        public String ins_address;

        public String ins_is_recomment;
    }
}
