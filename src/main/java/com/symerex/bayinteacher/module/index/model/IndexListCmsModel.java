/*
 * Holds one page of a list response, with the paging values as strings and three lists. Each list
 * starts as an empty ArrayList, so a newly built instance never holds a null list.
 */
package com.symerex.bayinteacher.module.index.model;

import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexListCmsModel implements Serializable {
    public String current_page;
    public String last_page;
    public String per_page;
    public String total;

    /**
     * IndexPresenter.loadNewsList reads this list and passes it to the view.
     */
    public List<IndexCmsModel> newsList = new ArrayList<>(); //cms新闻的集合
    public List<SchoolListModel> data = new ArrayList<>(); //cms学校的集合
    public List<SchoolListModel> institutions = new ArrayList<>(); //搜索结果里面的集合
}
