/*
 * Holds one serializable page of messages: paging fields plus a list of DataBean rows, with every
 * value kept as a string. MessagePresenter checks whether current_page equals last_page, using
 * string equality, to decide whether another page follows. A null current_page therefore throws
 * inside that check, and the page never reaches the view. The data list has no starting value, so
 * it stays null unless it is assigned.
 */
package com.symerex.bayinteacher.module.index.model;

import java.io.Serializable;
import java.util.List;

public class NewsMsgModel implements Serializable {

    /**
     * current_page : 1
     * data : [{"image":"","is_used":"1","content":"测试数据test","table_id":"1","userfront_id":"1","create_time":"1537173426","read_time":"1539331447","id":"4","messagestype_id":"1","banner_img":"","intro":"","update_time":"1539331447","gourl":"","sort":"","titlesub":"","delete_time":"1537350797","is_read":"0","record_id":"4","title":"模拟数据111"},{"image":"","is_used":"1","content":"测试数据test","table_id":"1","userfront_id":"1","create_time":"1537173406","read_time":"","id":"3","messagestype_id":"1","banner_img":"","intro":"","update_time":"1537173379","gourl":"","sort":"","titlesub":"","delete_time":"1537230620","is_read":"0","record_id":"3","title":"模拟数据111"},{"image":"","is_used":"1","content":"测试数据test","table_id":"1","userfront_id":"1","create_time":"1537173350","read_time":"","id":"2","messagestype_id":"1","banner_img":"","intro":"","update_time":"1537173357","gourl":"","sort":"","titlesub":"","delete_time":"1537230631","is_read":"0","record_id":"2","title":"模拟数据1"},{"image":"","is_used":"1","content":"测试数据test","table_id":"1","userfront_id":"1","create_time":"1537172983","read_time":"","id":"1","messagestype_id":"1","banner_img":"","intro":"","update_time":"1537173104","gourl":"","sort":"","titlesub":"","delete_time":"1537230634","is_read":"0","record_id":"1","title":"模拟数据"}]
     * last_page : 1
     * per_page : 4
     * total : 4
     */

    public String current_page;
    /**
     * In the sample above, current_page and last_page are both "1", so MessagePresenter reports
     * that no further page follows.
     */
    public String last_page;
    /**
     * The page size, as text. The sample has 4 rows and a per_page of 4, so they fill exactly one
     * page.
     */
    public String per_page;
    public String total;
    /**
     * Unlike the lists in IndexListCmsModel, this has no default, so a newly built instance holds
     * null here.
     */
    public List<DataBean> data;

    /**
     * One message row. It is static so it can be created without an outer NewsMsgModel. It is
     * Serializable so a whole page can be serialized together with its rows.
     */
    public static class DataBean implements Serializable{
        /**
         * image :
         * is_used : 1
         * content : 测试数据test
         * table_id : 1
         * userfront_id : 1
         * create_time : 1537173426
         * read_time : 1539331447
         * id : 4
         * messagestype_id : 1
         * banner_img :
         * intro :
         * update_time : 1539331447
         * gourl :
         * sort :
         * titlesub :
         * delete_time : 1537350797
         * is_read : 0
         * record_id : 4
         * title : 模拟数据111
         */

        public String image;
        public String is_used;
        public String content;
        public String table_id;
        public String userfront_id;
        /**
         * Times are stored as text, as in the sample, and nothing in this class converts them.
         */
        public String create_time;
        public String read_time;
        /**
         * id and record_id are separate fields, although each sample row gives them the same
         * value.
         */
        public String id;
        public String messagestype_id;
        public String banner_img;
        public String intro;
        public String update_time;
        public String gourl;
        public String sort;
        public String titlesub;
        public String delete_time;
        /**
         * The read flag is kept as a string; every sample row carries "0".
         */
        public String is_read;
        public String record_id;
        public String title;
    }
}
