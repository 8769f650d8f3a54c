package com.symerex.bayinteacher.module.shop.model;

import java.io.Serializable;

/**
 * What the cashier (PayActivity) shows of a goods order looked up by increment_id: its ids, the
 * amount to pay and its products.
 */
public class PayInfoModel implements Serializable {
    public String order_id;
    public String increment_id;
    public String grand_total;
    public ProductsModel products;
}
