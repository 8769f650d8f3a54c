package com.symerex.bayinteacher.module.shop.model;

import java.io.Serializable;
import java.util.List;

/**
 * The products of one goods order and the platform (store) that sells them.
 */
public class ProductsModel implements Serializable {
    public String Shopping_platform;
    public List<Product> productsList;

    public static class Product implements Serializable {
        public String product_id;
        public String img_url;
        public String name;
        public String qty;
        public String product_price;
        public String goods_type;
    }
}
