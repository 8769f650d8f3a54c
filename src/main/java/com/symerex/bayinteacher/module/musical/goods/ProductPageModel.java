/*
 * Paged product list with string page fields, reusing the item type from ProductListModel.
 */
package com.symerex.bayinteacher.module.musical.goods;

import java.io.Serializable;
import java.util.List;

public class ProductPageModel implements Serializable {
    public String pageIndex;
    public String pageTotal;
    public List<ProductListModel.ProductItem> productList;
}
