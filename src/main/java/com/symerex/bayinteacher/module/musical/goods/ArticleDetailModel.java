/*
 * Serializable result of an article detail request: the article's text and metadata, plus the
 * products linked to it. Every value is a String, including is_like and review_count.
 * ArticleDetailPresenter.loadArticle passes it to the view unchanged.
 */
package com.symerex.bayinteacher.module.musical.goods;

import java.io.Serializable;
import java.util.List;

public class ArticleDetailModel implements Serializable {
    public ArticleInfo articleInfo;
    public List<RelatedProductItem> relationProduct;

    public static class RelatedProductItem implements Serializable {
        public String final_price;
        public String name;
        public String price;
        public String product_id;
        public String product_img;
    }

    public static class ArticleInfo implements Serializable {
        public String author;
        public String content;
        public String created_at;
        public String is_like;
        public String review_count;
        public String title;
    }
}
