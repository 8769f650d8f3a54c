/*
 * One page of balance log entries, with the paging counters kept as strings next to the entries in
 * data.
 */
package com.symerex.bayinteacher.module.user.model;

import java.io.Serializable;
import java.util.List;

public class BudgetModel {

    public String current_page;
    public List<Model> data;
    public String last_page;
    public String per_page;
    public String total;

    /**
     * Each entry ties a balance change by id to an order, top-up or withdrawal, and records the
     * order total and the parts paid from balance and by discount, all as strings that need
     * parsing before any arithmetic.
     */
    public static class Model implements Serializable {

        public String update_time;
        public String delete_time;
        public String is_used;
        public String userfront_id;
        public String create_time;
        public String id;
        public String pay_discounts_money;
        public String order_id;
        public String sort;
        public String balance_id;
        public String logtype_id;
        public String pay_balance_money;
        public String order_money;
        public String balancetopup_id;
        public String title;
        public String balancewithdraw_id;
    }
}
