/*
 * A page of products, with the page counters kept as strings.
 */
package com.symerex.bayinteacher.module.user.model;

import java.util.List;

public class MyShopModel {

    public List<ProductList> productList;
    public String pageTotal;
    public String pageIndex;

    /**
     * Inner, not static, so a ProductList can only be created through an enclosing MyShopModel
     * instance; neither class is Serializable.
     */
    public class ProductList {
        public String product_id;
        public String product_img;
        public String price;
        public String final_price;
        public String name;
        public String article_id;
        public String cover_image;
        public String title;
    }
}
