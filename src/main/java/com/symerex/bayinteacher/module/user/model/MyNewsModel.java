/*
 * One message entry with sender name and logo, article id, text fields, cover image and an int
 * read_status.
 */
package com.symerex.bayinteacher.module.user.model;

public class MyNewsModel {
    public String add_time;
    public String merchants_name;

    public String article_id;

    public String content;

    public String shop_logo;

    public String description;

    public int read_status;

    public String cover_image;
    public String title;
}
