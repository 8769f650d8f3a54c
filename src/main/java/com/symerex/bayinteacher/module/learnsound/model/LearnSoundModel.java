/*
 * Holds the home response of the learn-sound screen and is also reused as the response type for
 * the video list. The list screen reads banners, major_ids, edustage_ids and
 * institutions_recomment, and the presenter takes videoList out of a video-list response. Apart
 * from Cat, the nested types are inner classes, so each instance needs an enclosing
 * LearnSoundModel instance.
 */
package com.symerex.bayinteacher.module.learnsound.model;

import com.symerex.bayinteacher.module.index.model.IndexListCmsModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearnSoundModel implements Serializable {
    public SchoolCourseListModel banners;
    public List<Cat> major_ids;
    public List<Cat> edustage_ids;
    public IndexListCmsModel institutions;
    public List<VideoModel> videoList;
    public List<District> areaList;
    public TitleModel titlesInfo;
    public List<NearModel> recommendList;
    /**
     * Starts as an empty list, whereas the other collections start as null, so callers still check
     * both null and size.
     */
    public List<SchoolListModel> institutions_recomment =new ArrayList<>();

    public class CityselectInfo {
        public String city;
        public String province;
    }

    /**
     * A static nested type, used for both the major tags and the grade stages. The list screen
     * shows title in the grade menu and sends id as the filter value.
     */
    public static class Cat {
        public String cat_id;
        public String id;
        public String cat_name;
        public String create_time;
        public String delete_time;
        public String is_used;
        public String sort;
        public String title;
        public String update_time;
        public String userback_id;
        public boolean isFlag;
    }

    public class TitleModel {
        public String nearTitle;
        public String videoTitle;
    }

    /**
     * One entry of videoList. All values, including add_time, are kept as plain strings.
     */
    public class VideoModel {
        public String title;
        public String img_thumb;
        public String add_time;
        public String path;
        public String schoolInfo;
        public String school_id;

        public String course_id;
        public String course_title;
        public String course_school;

        public String course_teacher;
        public String info;
    }

    public class District {
        public String parent_id;
        public String region_id;
        public String region_name;
    }

    public class NearModel {
        public String image;
        public String address;
        public String distance;
        public String merchants_name;
        public String store_id;
    }
}
