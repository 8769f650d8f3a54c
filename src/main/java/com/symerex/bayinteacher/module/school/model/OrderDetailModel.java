/*
 * Describes one order for a detail view: goods, amounts, consignee and address, payment and
 * confirmation times, a status code and label, a status log, totals, delivery tracking lines and
 * reimbursement information. goods_list and order_status_log start as empty lists, while total and
 * kuaidi start null. Code that reads them must treat the last two differently.
 */
package com.symerex.bayinteacher.module.school.model;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailModel {
    public List<Goods> goods_list = new ArrayList<>();
    public String service_phone;
    public String goods_amount;
    public String order_id;
    public String order_sn;
    public String confirm_time;
    public String formated_add_time;
    public String consignee;
    public String address;
    public String mobile;
    public String seller_name;
    public String pay_time;
    public String formated_goods_amount;
    public String pay_status;
    public String province;
    public String city;
    public List<Total> total;
    public String district;
    public String label_order_status;
    /**
     * Starts empty, so it can be iterated before any entries are added.
     */
    public List<OrderStatus> order_status_log = new ArrayList<>();
    public ReimbursedTime reimbursed_time;
    public List<Kuaidi> kuaidi;
    public String order_status_code;

    public static class Kuaidi {
        public String context;
    }

    public static class ReimbursedTime {
        public String hint;
        public String time;
        public String address;
        public String back_time;
        public String responsible_person;
    }

    public static class OrderStatus {
        /**
         * icon is an int, unlike the string fields beside it, and the two-argument constructor
         * sets it.
         */
        public int icon;
        public String time;
        public String message;
        public String status;
        public String order_status;

        /**
         * Leaves every field at its default so that entries can be filled in field by field.
         */
        public OrderStatus() {
        }

        /**
         * Sets only order_status and icon; time, message and status stay null.
         */
        public OrderStatus(String order_status, int icon) {
            this.order_status = order_status;
            this.icon = icon;
        }
    }

    public static class Total {
        public String saving;
        public String goods_amount;
        public String gongji;
        public String goods_number;
    }

    /**
     * Every count, price and flag here is a string; only img is an object.
     */
    public static class Goods {
        public String goods_number;
        public String is_commented;
        public String share_qinfang_times;
        public String share_qinfang_days;
        public String name;
        public String formated_shop_price;
        /**
         * Starts as an empty ImageModel, so img.thumb can be read, giving null, before anything
         * fills it.
         */
        public ImageModel img = new ImageModel();
        public String buy_quantity;
        public String goods_id;
        public String describe;
        public String rec_id;
    }
}
