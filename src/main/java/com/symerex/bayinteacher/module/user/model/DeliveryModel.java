/*
 * One page of school entries reusing SchoolListModel, with the paging counters kept as strings.
 */
package com.symerex.bayinteacher.module.user.model;

import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.util.List;

public class DeliveryModel {
    public String current_page;
    public String last_page;
    public String total;
    public String per_page;
    public List<SchoolListModel> data;

}
