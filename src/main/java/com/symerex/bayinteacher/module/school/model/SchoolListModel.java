package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;
import java.util.List;

/**
 * The *_change fields are expanded objects; they are null unless the request named them.
 */
public class SchoolListModel implements Serializable {
    public String is_verify;//	是否认证
    public String sort;//	排序
    public String id;//	id
    public String create_time;//	创建时间
    public String update_time;//	修改时间
    public String delete_time;//	删除时间
    public String is_used;//	是否启用
    public String r_create_time;
    public String userback_id;//	管理员id
    public String title;//	机构名称
    public String image;//	封面图
    public String logo_img;//	机构logo
    public String tel;//	联系电话
    public String diqu_id;//	地区id
    public String address;//	地址
    public String institutiontags;//	机构标签
    public String lessontags;//	课程标签
    public String corporatcion_content;//	企业简介
    public String admission_policy;//	招生政策
    public String institutiontype_id;//	机构类型
    public String is_recomment;//	是否是推荐
    public String is_hot;//	是否是热门
    public String idcard_imgs;//	公安机关认定的时效证明（需要加盖派出所公章或有效期内的民用住宅《房产证》和有效期内的《工商营业执照》复印件）
    public String userinstitution_id;//	管理员机构id
    public String insitution_introduce;//	机构招生简介
    public String schoolmotto_img;//	校训封面图
    public String lat;//	纬度
    public String honor_introduce;//	荣誉简介
    /**
     * These image objects come from the field-list argument of the detail request.
     */
    public SchoolBannerModel banner_img_change;	//机构封面
    public SchoolBannerModel corporation_img_change;//	企业简介图片
    public SchoolBannerModel summary_img_change;//	荣誉简介图片
    public SchoolBannerModel schoolmotto_img_change;//	校训封面图
    /**
     * This holds an object even though the name ends in _id.
     */
    public InstitutionModel institution_id;//	来源机构
    public List<SchoolBannerModel> banner_imgs_change;//	封面
}
