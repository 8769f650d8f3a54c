package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens.
 */
public class SchoolTeacherModel implements Serializable {
    public String is_used;//	是否启用
    public String teachertags;//	老师标签
    public String id;//	id
    public String create_time;//	创建时间
    public String update_time;//	修改时间
    public String delete_time;//	删除时间
    public String title;//	老师
    public String image;//	封面
    public String institution_id;//	所属机构
    public String graduateschool;//	毕业院校
    public String major_ids;//	专业ids
    public String sort;//	排序
    public String is_recomment;//	是否是推荐
    public String is_hot;//	是否是热门
    public String userinstitution_id;//	管理员机构id
    public String userback_id;//	管理员id
    public String avatar_img;//	照片
    public String teacherimg;//	照片
    public String sex_id;
    public String introduce;//	老师介绍
    /**
     * isOnclick is selection state kept on the client.
     */
    public boolean isOnclick;
}
