package com.symerex.bayinteacher.module.shop.model;

import com.symerex.bayinteacher.module.musical.goods.ProductListModel;

import java.io.Serializable;

/**
 * Store page: the store's profile and the first page of its products.
 */
public class ShopStoreModel implements Serializable {
    public StoreInfo storeInfo;
    public ProductListModel productList;

    public static class StoreInfo implements Serializable {
        public String description;
        public String banner_list;
        public String store_log;
        public String store_name;
        public String product_count;
    }
}
