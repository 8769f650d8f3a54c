/*
 * An article view record stored through LitePal's DataSupport, which supplies the persistence
 * calls, so its three public fields (cover image, title and article id) are what gets saved and
 * read back.
 */
package com.symerex.bayinteacher.module.user.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * @description： 文章浏览记录
 */
public class CmsRecordModel extends DataSupport implements Serializable{
    public String cover_image;
    public String title;
    public String article_id;

    /**
     * Lets an instance be created with every field null, to be filled in afterwards.
     */
    public CmsRecordModel() {
    }

    public CmsRecordModel(String cover_image, String title, String article_id) {
        this.cover_image = cover_image;
        this.title = title;
        this.article_id = article_id;
    }
}
