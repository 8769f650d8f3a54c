/*
 * Carries a user's account data: a login token, contact and profile fields, counts stored as
 * strings, a certification list and related product items. A nested CustomerInfo holds further
 * profile and balance fields. customerInfo is created eagerly, so it is non-null unless
 * reassigned, while the two lists start null.
 */
package com.symerex.bayinteacher.common.model;

import com.symerex.bayinteacher.module.musical.goods.ArticleDetailModel;

import java.util.List;

public class UserModel {
    /**
     * Repeats some names from the outer class, such as lastname, avatar_img and balance. These are
     * separate fields, and nothing in this class keeps the two copies in step.
     */
    public static class CustomerInfo {
        public String organ_id;
        public String user_avatar;
        public String user_name;
        public String avatar_img;
        public String user_rank;
        public String advices_num;
        public String balance;
        public String favorite;
        public String musical_note;
        public String total_exp;
        public String target_num;
        public String lastname;
        public String last_sign_time;
        public String video_count;
        public String school_id;
    }

    public List<String> certification;
    public String sex_id;
    public String status;
    public String msg;
    public String lastname;
    public String teachertype_id;
    public String ordernum;
    public String token;
    public String telephone;
    public String nickname;
    public String image;
    public String avatar_img;
    public String balance;
    public String lessonnum;
    public String couoponnum;
    public String collectnum;
    public List<ArticleDetailModel.RelatedProductItem> goodsArr;
    public CustomerInfo customerInfo = new CustomerInfo();
}
