/*
 * Holds one question comment as public fields, filled by fastjson from each element of the
 * comments list.
 */
package com.symerex.bayinteacher.module.community.model;

public class QuestionCommentModel {

    public String avatar_img;
    public String comment_id;
    public String content;
    public String add_time;
    public int is_like;
    public String user_name;
    public int user_like;
}
