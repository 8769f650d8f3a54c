/*
 * Serializable order summary with the goods name, totals, ids, timestamps and remaining time. It
 * nests the order info, a delivery address, a status holding text and a numeric value, and a list
 * of coupons from the shop module.
 */
package com.symerex.bayinteacher.module.school.model;

import com.symerex.bayinteacher.module.shop.model.DiscountModel;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {

    public String goods_name;
    public OrderInfo order_info;
    public String remaining_time;
    /**
     * userfront_id and goodstype_id are ints here, while the same ids inside OrderInfo are
     * strings.
     */
    public int userfront_id;
    public int goodstype_id;
    public String order_no;
    public String total_price;
    public String total_num;
    public String institution_name;
    public String add_time;
    public String order_id;
    public String ordercopy_id;

    public static class Address implements Serializable{
        public String address;
        public String consignee;
        public String mobile;
    }
    /**
     * Amounts, counts, ids and times are all held as strings here.
     */
    public static class OrderInfo implements Serializable {

        public String create_time;
        public String goods_id;
        public String goodstype_id;
        public String order_amount;
        public String order_id;
        public String order_no;
        public String order_status;
        public String ordercopy_id;
        public String total_num;
        public String total_price;
        public String update_time;
        public String userfront_id;
    }
    public OrderStatusBean order_status;
    public String address;
    public List<DiscountModel.CouponList.Model> coupons;

    /**
     * Pairs a display text with an int value, so code can branch on the number and show the text.
     */
    public static class OrderStatusBean implements Serializable {
        public String text;
        public int value;
    }
}
