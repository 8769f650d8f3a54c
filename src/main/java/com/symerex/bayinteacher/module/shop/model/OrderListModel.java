package com.symerex.bayinteacher.module.shop.model;

import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the shop order list; the paging markers arrive as strings.
 */
public class OrderListModel implements Serializable {
    public String pageIndex;
    public String pageTotal;
    public List<OrderListModel2.OrderInfo> orderList;
}
