/*
 * Serializable page of article summaries. pageIndex and pageTotal are strings, and
 * MusicalPresenter compares them with equals to decide whether more pages remain.
 */
package com.symerex.bayinteacher.module.musical.goods;

import java.io.Serializable;
import java.util.List;

public class ArticleListModel implements Serializable {
    public List<ArticleItem> list;
    public String pageIndex;
    public String pageTotal;

    public static class ArticleItem implements Serializable {
        public String artcile_id;
        public List<String> img;
        public String is_like;
        public String like_count;
        public String title;
    }

}
