/*
 * Holds one serializable page of SchoolCourseListModel entries, with the paging values stored as
 * strings. The data list starts as an empty ArrayList, so a newly built instance never exposes a
 * null list.
 */
package com.symerex.bayinteacher.module.index.model;

import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserSchoolModel implements Serializable {

    /**
     * current_page : 1
     * data : [{"institutionscat_ids":"","management":"","institution_id":"1","institution_name":"测试机构1","institution_imgs":"","introduction":"产品和客人要经历几个体验现场才是","checked":"","isapproved":"1","sort_order":"50","is_used":"1","provinces_ids":"1","citys_ids":"1","counties_ids":"","address":"测试机构的地址","lati":"123456","longit":"123456","user_id":"1","created_at":"1534507234","updated_at":"1547430695","deleted_at":"1537249217","isreferrals":"1","isopencourses":"1","isonweb":"1","user_openid":"","user_unionid":"","province":"北京市","province_id":"1","city":"北京市","city_id":"1","userfront_id":"65","count":"123456"}]
     * last_page : 1
     * per_page : 20
     * total : 1
     */

    public String current_page;
    /**
     * Compare this with current_page to tell whether more pages follow. In the sample both are
     * "1", and the single page has room for 20 entries but holds 1.
     */
    public String last_page;
    public String per_page;
    public String total;
    /**
     * Starts empty, so callers can read its size before any data arrives.
     */
    public List<SchoolCourseListModel> data = new ArrayList<>();

}
