/*
 * Response shape for a school detail screen: banners reused from SchoolDetailModel.Banner and
 * store information with address, contact, coordinates, intro, motto and tags.
 * SchoolDetailPresenter hands it to its view and delivers Course lists from a separate request.
 */
package com.symerex.bayinteacher.module.school.model;

import java.util.ArrayList;
import java.util.List;

public class MiddleSchoolDetailModel {
    public List<SchoolDetailModel.Banner> bannerList = new ArrayList<>();
    /**
     * Starts null, unlike bannerList, which starts as an empty list.
     */
    public StoreInfo storeInfo;

    /**
     * Course is static, so instances need no outer object; SchoolDetailPresenter receives whole
     * lists of it.
     */
    public static class Course {
        public String img_thumb;
        public String info;
        public String describe;
        public String path;
        public String goods_id;
        public String course_id;
        public String store_id;
    }

    /**
     * Unlike Course, StoreInfo is a non-static inner class, so each instance is tied to an
     * enclosing MiddleSchoolDetailModel.
     */
    public class StoreInfo {
        public String merchants_address;
        public String merchants_phone;
        public String merchants_distance;
        public String merchants_longitude;
        public String merchants_latitude;
        public String merchants_name;
        public String merchants_logo;
        public String merchants_intro;
        public String merchants_recruit;
        public String merchants_union;
        public String merchants_motto;
        public String[] merchants_tag;
    }
}
