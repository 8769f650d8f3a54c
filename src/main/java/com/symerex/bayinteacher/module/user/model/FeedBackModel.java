/*
 * A feedback option: its type id, its text and whether it is selected, all set together through
 * the constructor.
 */
package com.symerex.bayinteacher.module.user.model;

/**
 * @description： 意见反馈类
 */
public class FeedBackModel {
    public String feedback_type_id;
    public String content;
    public boolean isSelect;

    public FeedBackModel(String feedback_type_id, String content, boolean isSelect) {
        this.feedback_type_id = feedback_type_id;
        this.content = content;
        this.isSelect = isSelect;
    }
}
