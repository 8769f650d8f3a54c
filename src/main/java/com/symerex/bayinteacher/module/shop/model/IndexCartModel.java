package com.symerex.bayinteacher.module.shop.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cart as the order confirmation (ShopOrderCommitActivity) shows it: the products and
 * the total.
 */
public class IndexCartModel implements Serializable {
    public List<ProductsModel.Product> products;
    public String grand_total;
}
