package com.symerex.bayinteacher.module.shop.model;

import com.symerex.bayinteacher.module.musical.goods.ProductListModel;

import java.io.Serializable;
import java.util.List;

/**
 * Product detail: the product itself and the related products ("thinkArr").
 */
public class ShopDetailModel implements Serializable {
    public ProductInfo productInfo;
    public List<ProductListModel.ProductItem> thinkArr;

    public static class ProductInfo implements Serializable {
        public String product_id;
        public String store_id;
        public String name;
        public String price;
        public String final_price;
        /**
         * Stock count.
         */
        public String qty;
        public String description;
        /**
         * "1" when the user has it in the favourites.
         */
        public String collect;
        public List<String> product_img;
    }
}
