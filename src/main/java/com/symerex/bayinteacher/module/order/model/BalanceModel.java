/*
 * Holds one balance transaction record as strings. BudgetDetailsActivity reads title, order_money,
 * create_time, logtype_id and order_id, and uses the two nested change objects to fill the payment
 * type and serial number.
 */
package com.symerex.bayinteacher.module.order.model;

import java.io.Serializable;

public class BalanceModel implements Serializable {

    //id
    public String id;
    //logtype_id 记录类型
    public String logtype_id;
    //balance_id 交易记录
    public String balance_id;
    //order_id 订单(系统)
    public String order_id;
    //title 交易标题(系统)
    public String title;
    //order_money 交易金额(系统)
    public String order_money;
    public String pay_discounts_money;
    //pay_balance_money 余额支付金额
    public String pay_balance_money;
    //userfront_id userfront_id
    public String userfront_id;
    //balancetopup_id 余额充值
    public String balancetopup_id;
    //balancewithdraw_id 余额提现
    public String balancewithdraw_id;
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

    /**
     * When non-null, the activity shows its paycompany_id as the payment type and its top_up_sn as
     * the serial; when null the type reads as balance.
     */
    public BalancetopupIdChangeModel balancetopup_id_change;//余额充值详情数据
    public BalancetopupIdChangeModel balancewithdraw_id_change;//余额提现详情数据

}
