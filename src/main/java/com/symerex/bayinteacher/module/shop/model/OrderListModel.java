package com.symerex.bayinteacher.module.shop.model;

import java.io.Serializable;

/**
 * One page of the shop order list; the paging markers arrive as strings.
 */
public class OrderListModel implements Serializable {
    public String pageIndex;
    public String pageTotal;
}
