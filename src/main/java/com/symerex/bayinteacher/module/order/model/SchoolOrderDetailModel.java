/*
 * Holds a course order detail: the student, the institution's name, address and coordinates, and
 * an OrderinfoBean with payment and order fields, all as strings. BudgetDetailsActivity fills its
 * non-balance view from it and keeps it for the refund-row click.
 */
package com.symerex.bayinteacher.module.order.model;

import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;

import java.io.Serializable;

public class SchoolOrderDetailModel implements Serializable {

    public StudentInformationModel student;

    public String institution;//机构名称
    public String address;//机构地址
    /**
     * Latitude and longitude are strings, so a caller must parse them before using them as
     * numbers.
     */
    public String latitude;//纬度
    public String longitude;//经度


    /**
     * The activity dereferences this without a null check, so a missing orderinfo throws inside
     * its try and leaves the views unfilled.
     */
    public OrderinfoBean orderinfo;

    /**
     * pay_price is matched against the exact text "0.00" in BudgetDetailsActivity, so "0" or "0.0"
     * counts as non-zero and is displayed instead of total_price; pay_time must parse as a long
     * there.
     */
    public static class OrderinfoBean implements Serializable{
        //pay_status 支付状态
        public String pay_status;
        //pay_price 支付金额
        public String pay_price;
        //paycompany_id 支付类型
        public String paycompany_id;
        //pay_time 支付时间
        public String pay_time;
        //transaction_id 外部交易单号
        public String transaction_id;
        //order_id 预约单
        public String order_id;
        //ordercopy_id 预约单
        public String ordercopy_id;
        //goodstype_id 商品类型
        public String goodstype_id;
        //goods_id 商品 id
        public String goods_id;
        public String stock_used;
        //stock 数量
        public String stock;
        //order_status 订单状态
        public String order_status;
        //total_price 实际金额
        public String total_price;
        //name 课程名称
        public String name;
        //lesstype 课程类型
        public String lesstype;
        //institution 机构名称
        public String institution;
        //total_num 总成功数量
        public String total_num;
        //buy_num 已经购买数量
        public String buy_num;
        //coupon_price 购买价格
        public String coupon_price;
        //order_no 订单号
        public String order_no;
        //receipt_status 签收状态
        public String receipt_status;
        //receipt_time 签收时间
        public String receipt_time;
        //refundstatus 退款状态
        public String refundstatus;
        //status 状态
        public String status;
        //sort 排序
        public String sort;
        //is_used 是否正常
        public String is_used;
        //create_time 创建时间
        public String create_time;
        //update_time 更新时间
        public String update_time;
        //delete_time 删除时间
        public String delete_time;
        //userfront_id userfront_id
        public String userfront_id;

    }
}
