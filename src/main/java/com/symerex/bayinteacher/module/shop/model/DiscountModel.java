package com.symerex.bayinteacher.module.shop.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's coupons: the count per state and one page of coupons.
 */
public class DiscountModel implements Serializable {
    public CouponStatus couponstatus;
    public CouponList list;

    /**
     * Number of coupons in each state, as strings.
     */
    public static class CouponStatus implements Serializable {
        public String unused;
        public String used;
        public String due;
    }

    /**
     * One page of coupons; current_page and last_page are compared as strings.
     */
    public static class CouponList implements Serializable {
        public String current_page;
        public String last_page;
        public List<Model> data;

        public static class Model implements Serializable {
            public String id;
            public String coupontype_id;
            public String coupon_sum;
            public String condition;
            public String time;
            public String title;
            /**
             * Selection mark of the coupon picker; not sent by the server.
             */
            public boolean isClick;
        }
    }
}
