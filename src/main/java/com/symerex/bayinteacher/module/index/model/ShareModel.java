/*
 * Holds the serializable share data that ArticlePresenter.loadShare passes to
 * ArticleView.showShare: an id, a cover image, a description, a link and a title.
 */
package com.symerex.bayinteacher.module.index.model;

import java.io.Serializable;

public class ShareModel implements Serializable{

    public String store_id;
    public String cover_image;
    public String description;
    public String jumplink;
    public String title;
}
