/*
 * A month's sign-in days: a title and a list that starts empty, so it is not null unless
 * reassigned.
 */
package com.symerex.bayinteacher.module.user.model;

import java.util.ArrayList;
import java.util.List;

public class SignDaysModel {
    public String month_title;

    public List<Day> qiandao_month_list = new ArrayList<>();

    /**
     * Each day holds its ids and add_time as longs, the qiandao int and task info with the sign
     * points and experience it added.
     */
    public static class Day {
        public long id;
        public int qiandao;
        public long add_time;
        public long user_id;

        public int task_type;
        public String task_name;
        public int add_sign_points;
        public int add_experience;
    }

}
