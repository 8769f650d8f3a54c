/*
 * Holds class rankings and the rules text. The weekly and total lists share the WeekRank shape,
 * each holding per-person ClassAct rows, and the user's own weekly and total figures use two
 * same-shaped types.
 */
package com.symerex.bayinteacher.module.community.model;

import java.util.List;

public class RankClassModel {

    public Rank rankings;
    public Regulation regulation;

    public static class Rank {

        /**
         * Scores, dates and ranks are Strings, so callers must parse them before comparing or
         * summing.
         */
        public String week_end;
        public MyTotalRank my_total_rankings;
        public String week_start;
        public MyWeekRank my_weed_rankings;
        public String my_rankings;
        public List<WeekRank> week_rankings;
        public List<WeekRank> total_rankings;
    }

    //周排名
    public static class WeekRank {

        public String grade_name;
        public String activity_total;
        public String classes_name;
        public List<ClassAct> activity_list;
    }

    public static class ClassAct {
        public String name;
        public String touxiang;
        public String experience;
        public String user_paiming;
    }




    //个人总积分及排行
    public static class MyTotalRank {

        public String class_paiming;
        public String activity_total;
    }

    //个人周积分及排行
    public static class MyWeekRank {

        public String class_paiming;
        public String activity_total;
    }

    public static class Regulation {

        public String regulation_content;
        public String title;
    }
}
