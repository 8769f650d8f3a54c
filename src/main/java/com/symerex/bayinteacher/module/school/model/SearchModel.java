/*
 * Holds a course level, a goods name and a goods id, all as strings.
 */
package com.symerex.bayinteacher.module.school.model;

public class SearchModel {
    public String course_level;
    public String goods_name;
    public String goods_id;
}
