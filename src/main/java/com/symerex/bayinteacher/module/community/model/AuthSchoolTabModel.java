/*
 * Holds one tab's data as public fields with no logic: special courses with today and tomorrow
 * entries, school info with a banner list, a ranking entry, the tab name and an integer status.
 */
package com.symerex.bayinteacher.module.community.model;

import java.util.List;

public class AuthSchoolTabModel {

    public Courses special_courses;
    public School school_info;
    public Rank total_rankings;
    public String TAB_name;
    public int status;

    public static class Courses {

        public SpecialCourseModel today_clock;
        public String title;
        public SpecialCourseModel tomorrow_clock;
    }

    public static class School {

        public String rz_total;
        public List<Banner> banner;
    }

    public static class Banner {
        public String ad_code;
    }

    public static class Rank {
        public String grade_name;
        public String school_id;
    }
}
