package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;

/**
 * Holds several image variants of a single banner entry.
 */
public class SchoolBannerModel implements Serializable {
    public String id;//	id
    public String create_time;//	创建时间
    public String update_time;//	更新时间
    public String image;//	图片路径
    public String image_small;//	小图
    public String image_big;//	大图
    public String intro;//	描述
    public String sort;//	排序
}
