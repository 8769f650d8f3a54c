/*
 * Serializable page of product items with a string page index and total; ProductPresenter reads
 * these to compute hasMore.
 */
package com.symerex.bayinteacher.module.musical.goods;

import java.io.Serializable;
import java.util.List;

public class ProductListModel implements Serializable {
    public List<ProductItem> list;
    public String pageIndex;
    public String pageTotal;

    public static class ProductItem implements Serializable {
        public String final_price;
        public String name;
        public String price;
        public String product_id;
        public String product_img;
    }
}
