/*
 * Holds one banner or ad entry as a serializable object whose fields are all public and mutable.
 * IndexModel carries one of these in its banners field. Flags, sort order and times are all stored
 * as strings.
 */
package com.symerex.bayinteacher.module.index.model;

import com.symerex.bayinteacher.module.school.model.SchoolBannerModel;

import java.io.Serializable;
import java.util.List;

public class BannerModel implements Serializable{
    public String ad_id;
    public String ad_name;
    public String ad_code;
    public String link;
    public String title;
    public String banner_imgs; //首页横幅广告
    /**
     * A typed list of SchoolBannerModel items, kept alongside the plain banner_imgs string.
     */
    public List<SchoolBannerModel> banner_imgs_change;
    public String sort;
    public String is_used;
    public String create_time;
    public String update_time;
    public String delete_time;
    public String id;
    public String userback_id;
    public String is_video;//"是否视频
    public String video_addr;//视频地址
    public String ad_link;
}
