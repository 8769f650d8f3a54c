/*
 * A user level with its points range, rank name, next level and experience, all ints except the
 * name.
 */
package com.symerex.bayinteacher.module.user.model;

public class MineLevelModel {
    public int max_points;
    public int min_points;
    public int level;
    public String rank_name;
    public int next_level;
    public int experience;
}
