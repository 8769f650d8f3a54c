/*
 * Order summary with a total count and price plus a list of Model entries. Each entry describes
 * one ordered course: prices, schedule, stock, cover image, teacher, institution, address and
 * coordinates. Model is Serializable but the outer class is not, so single entries can go through
 * Java serialization while the whole summary cannot.
 */
package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;
import java.util.List;

public class SchoolOrderModel {
    public String order_total_num;
    public String order_total_price;
    /**
     * Starts null, so code must check it before iterating when the response had no list.
     */
    public List<Model> goods_list;
    public static class Model implements Serializable{
        public String goods_price;
        public String total_num;
        public String total_price;
        public String id;
        public String title;
        public String is_used;//	是否启用
        public String lessontags;//	课程标签
        public String is_hot;//	是否热门
        public String is_recomment;//	是否推荐
        public String start_time;//	起始日期
        public String end_time;//	结束日期
        public String detailtime;//		  具体时间
        public String allowbuytype_ids;//	可卖消费卡类型
        public String lessonperiod;//	开课周期(月/年)
        public String totalclass;//	总课时
        public String taoke_price;
        public String single_price;//	单价
        public String introduce;//	课程简介
        public String lesson_content;//	课程内容
        public String stock;//	当前场次所剩名额
        /**
         * Holds a whole banner object rather than a path string.
         */
        public SchoolBannerModel banner_img_change;//	封面
        public String schooltime;//	上课时间
        public String teacher;//	授课老师
        /**
         * institution_id holds the bare id, and institution_id_change below holds the expanded
         * InstitutionModel for the same institution.
         */
        public String institution_id;//	机构id
        public String institution;//	机构
        public String institution_address;//	机构地址
        public String longitude;//	经度
        public String latitude;//	纬度
        public InstitutionModel institution_id_change;
        public String major_id;//	专业id
        /**
         * givelessontype_id is the bare id, and givelessontype_id_change holds its id and title
         * pair.
         */
        public String givelessontype_id;//	开课类型
        public SchoolGiceLessontTypeModel givelessontype_id_change;

    }
}
