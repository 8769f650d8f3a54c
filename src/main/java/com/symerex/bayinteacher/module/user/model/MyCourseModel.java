/*
 * A course item with names, id, two image strings, author name and int collection and type fields.
 */
package com.symerex.bayinteacher.module.user.model;

public class MyCourseModel {

    public String goods_name;
    public String goods_id;
    public String original_img;
    public String goods_thumb;
    public int collection;
    public String course_author_name;
    public int type;

}
