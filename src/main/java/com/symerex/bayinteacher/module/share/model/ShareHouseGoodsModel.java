/*
 * One bookable goods item of a shared room, with price text, client-side choice fields and
 * per-category attributes listing valid dates.
 */
package com.symerex.bayinteacher.module.share.model;

import java.util.ArrayList;
import java.util.List;

public class ShareHouseGoodsModel {

    public String store_id;
    public String store_name;
    public String goods_id;
    public String cat_name;
    public String goods_desc;
    public String goods_thumb;
    public String shop_price;
    public String share_qininstallation;
    public String share_qinspace;
    /**
     * chooseDate, chooseHours, totalPrice and select hold the user's choices rather than server
     * fields read here.
     */
    public String chooseDate;
    public String chooseHours;
    public String totalPrice;
    public boolean select;
    public List<Attribute> attribute = new ArrayList<>();

    /**
     * Pricing and date range for one category, with its list of valid dates.
     */
    public static class Attribute {
        public String goods_id;
        public String cat_name;
        public String start_date;
        public String end_date;
        public String shop_price;
        public String today;
        public List<Valid> valid = new ArrayList<>();
    }

    /**
     * One bookable date and its business hours text.
     */
    public static class Valid {
        public String date;
        public String businesshours;
    }
}
