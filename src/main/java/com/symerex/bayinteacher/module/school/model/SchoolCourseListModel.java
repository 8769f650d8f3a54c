package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so courses can be passed between screens.
 */
public class SchoolCourseListModel implements Serializable {
    public String buy_quantity;//	购买人数
    public String stock;//	当前场次所剩名额
    public String totalclass;//	总课时
    public String total_price;//	报名价格
    public String single_price;//	单价
    public String lessontags;//	课程标签
    public String is_used;//	是否启用
    public String sort;//	排序
    public String id;//	id
    public String create_time;//	创建时间
    public String update_time;//	修改时间
    public String delete_time;//	删除时间
    public String title;//	课程标题
    public String goods_id;//	商品id
    public String goods_img;//	商品封面
    public String goods_name;//	商品名称
    public String goods_brief;//	商品简介

    public String introduce;//	课程简介
    public String institution_id;//	所属机构
    public String userinstitution_id;//	机构账户id
    public String userback_id;//	管理员id
    public String givelessontype_id;//	开课类型
    public String major_id;//	专业id
    public String teacher_ids;//	配套老师
    public String is_hot;//	是否热门
    public String is_recomment;//	是否推荐
    public String iscollect;//	是否收藏
    public String start_time;//	起始日期
    public String end_time;//	结束日期
    public String detailtime;//	具体时间
    public String lesson_content;//	课程内容
    public String teaching_content;//	教学内容
    public String allowbuytype_ids;//	可卖消费卡类型
    public String shop_price;//	商城价格
    public String lessonperiod;//	开课周期(月/年)
    /**
     * The *_change fields carry expanded objects for the matching id fields; they are null unless
     * the request asked for that field.
     */
    public List<SchoolTeacherModel> teacher_ids_change;//	配套老师
    public List<SchoolBannerModel> banner_imgs_change;//	课程封面组
    /**
     * The type refers to itself, so it can nest more course entries.
     */
    public List<SchoolCourseListModel> lesson_ids_change;//	搭配课程
    public InstitutionModel institution_id_change;		//所属机构
    /**
     * Holds a single banner object, unlike the list above it.
     */
    public SchoolBannerModel banner_img_change;
}
