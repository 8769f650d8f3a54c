/*
 * One message entry of a community log, stored as plain public fields.
 */
package com.symerex.bayinteacher.module.community.model;

public class QuestionMsgModel {

    public int left_right;
    public String avatar_img;
    public String content;
    public String user_name;
}
