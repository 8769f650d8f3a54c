/*
 * Holds the top-up or withdrawal detail nested in BalanceModel; every field is a String, so codes
 * such as paycompany_id are compared as the text "1" or "2".
 */
package com.symerex.bayinteacher.module.order.model;

/**
 * 余额充值提现详情数据
 */
public class BalancetopupIdChangeModel {
    //1支付宝 2微信
    public String paycompany_id;
    //支付订单号
    public String pay_order;
    //支付类型名
    public String pay_name;
    //支付时间
    public String pay_time;
    //交易金额
    public String total_amount;
    public String status;
    //balance_id 交易记录
    public String balance_id;
    //userfront_id userfront_id
    public String userfront_id;
    /**
     * Shown as the serial number for a top-up record; balancewithdraw_sn below is shown for a
     * withdrawal instead.
     */
    public String top_up_sn;
    public String balancewithdraw_sn;
    //title 标题
    public String title;
    //top_up_money 已充值金额(元)
    public String top_up_money;
    //create_time 创建时间
    public String create_time;
    //update_time 更新时间
    public String update_time;
    //delete_time 删除时间
    public String delete_time;
    //is_used 是否使用
    public String is_used;
    //sort 排序
    public String sort;

}
