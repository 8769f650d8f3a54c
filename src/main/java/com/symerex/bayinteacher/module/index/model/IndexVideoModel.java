/*
 * Holds one goods or course entry: ids, names and images, plus the author and school names, all as
 * strings.
 */
package com.symerex.bayinteacher.module.index.model;

public class IndexVideoModel {

    public String goods_thumb;
    public String goods_id;
    public String goods_name;
    public String goods_img;
    public String course_author_name;
    public String course_school_name;
}
