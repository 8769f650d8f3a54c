/*
 * Holds one article as a serializable object, with view, comment and like counts kept as text. It
 * can be built empty, or with only article_id set, which leaves every other field null.
 */
package com.symerex.bayinteacher.module.index.model;

import java.io.Serializable;

public class IndexCmsModel implements Serializable {

    public String article_id;//文章id
    public String description;//简介
    public String title;//标题
    public String add_time;//添加时间
    public String cover_image;//封面图
    public String click_count; //文章 信息浏览数量。
    public String comment_count;//评论数量
    public String article_like; //文章 点赞
    public String article_collect;//文章 收藏
    public String content;
    public String ad_link;
    public String like_count;

    public IndexCmsModel() {
    }

    public IndexCmsModel(String article_id) {
        this.article_id = article_id;
    }

}
