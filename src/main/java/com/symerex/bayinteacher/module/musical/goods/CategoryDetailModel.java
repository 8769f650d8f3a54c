/*
 * Serializable result of searchStoreCategory: a header with an image, intro text, a link and
 * recommended images, plus one page of products. ProductPresenter uses that page's fields to set
 * hasMore.
 */
package com.symerex.bayinteacher.module.musical.goods;

import java.io.Serializable;
import java.util.List;

public class CategoryDetailModel implements Serializable {
    public HeaderInfo headerInfo;
    public ProductListModel productList;

    public static class RecommendItem implements Serializable {
        public String image_label;
        public String image_src;
        public String jump_url;
    }

    public static class HeaderInfo implements Serializable {
        public String header_img;
        public String intor;
        public String jump_url;
        public List<RecommendItem> recommend;
        public String title;
    }
}
