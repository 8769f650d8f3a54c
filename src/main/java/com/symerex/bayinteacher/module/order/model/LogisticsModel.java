/*
 * Holds an order's tracking data for OrderPresenter.loadLogistics: a Store with shop and waybill
 * fields, plus returnList, a list of Kuaidi entries that each pair a time with its text.
 */
package com.symerex.bayinteacher.module.order.model;

import java.io.Serializable;
import java.util.List;

public class LogisticsModel implements Serializable {

    public Store qianshouInfo;
    public List<Kuaidi> returnList;

    public static class Store implements Serializable {
        public String state;
        public String comName;   //店铺名称
        public String comImage;   //店铺头像
        public String qianshouInfo;   //签收标志
        public String invoice_no;  //物流单号
        public String kuaidiNum;
    }

    public static class Kuaidi implements Serializable {
        public String time;
        public String context;
    }
}
