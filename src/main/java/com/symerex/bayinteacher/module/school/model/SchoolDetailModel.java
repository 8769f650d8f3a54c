/*
 * Holds a store's information and a banner list. Both start initialised, so neither is null before
 * a response fills them. MiddleSchoolDetailModel reuses Banner for its own banner list. Location
 * pairs a longitude and a latitude as strings.
 */
package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolDetailModel {
    /**
     * Starts as an empty StoreInfo, so its fields read as null until filled.
     */
    public StoreInfo storeInfo = new StoreInfo();
    public List<Banner> bannerList = new ArrayList<>();

    public static class StoreInfo implements Serializable {
        //merchants_name :商家名称
        //merchants_logo :商家logo
        //merchants_address :商家地址
        //merchants_longitude :商家经度
        //merchants_latitude :商家纬度
        //merchants_distance : 商家距离
        //merchants_phone ： 商家电话
        public String merchants_address;
        public String merchants_phone;
        public String merchants_distance;
        public String merchants_longitude;
        public String merchants_latitude;
        public String merchants_name;
        public String merchants_logo;
        /**
         * merchants_intro is the one field not listed in the key notes above.
         */
        public String merchants_intro;

    }

    public static class Banner implements Serializable {
        //ad_id ：广告id
        //ad_name：广告名称
        //ad_link：广告图片
        //ad_code：广告链接
        //video_addr：视频链接
        public String ad_id;
        public String ad_name;
        public String ad_link;
        public String ad_code;
        public String video_addr;
    }

    public static class Location implements Serializable {
        public String longitude;
        public String latitude;
    }
}
