/*
 * Holds one page of comments with its count and page position, all as strings. Each Comment keeps
 * its author, avatar, rating, text, date, product and like state.
 */
package com.symerex.bayinteacher.module.school.model;

import java.util.List;

public class CommentListModel {
    public List<Comment> commentList;
    public String count;
    public String pageIndex;
    public String pageTotal;

    /**
     * Comment is a non-static inner class, so building one by hand needs an enclosing
     * CommentListModel instance.
     */
    public class Comment {
        public String avatar_img;
        public String id;
        public String is_like;
        public String like_count;
        public String name;
        public String product_id;
        public String rate_star;
        public String review_content;
        public String review_date;
        public String user_id;
    }
}
