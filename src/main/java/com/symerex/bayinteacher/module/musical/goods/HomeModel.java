/*
 * Serializable shape of the store home: image-and-link lists for articles, brands and specials, a
 * banner list, and an embedded page of articles, all held as strings.
 */
package com.symerex.bayinteacher.module.musical.goods;

import java.io.Serializable;
import java.util.List;

public class HomeModel implements Serializable {
    public List<HomeImageItem> articleInfo;
    public ArticleListModel articleList;
    public List<HomeBannerItem> bannerList;
    public List<HomeImageItem> brandInfo;
    public List<HomeImageItem> specialInfo;

    public static class HomeImageItem implements Serializable {
        public String image_src;
        public String jump_url;
    }

    public static class HomeBannerItem implements Serializable {
        public String banner_list;
        public String jump_url;
    }

}
