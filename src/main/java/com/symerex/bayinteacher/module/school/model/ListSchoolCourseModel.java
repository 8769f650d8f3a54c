/*
 * One page of course entries plus page markers. SchoolDataPresenter compares current_page with
 * last_page as strings to decide whether more pages follow.
 */
package com.symerex.bayinteacher.module.school.model;

import java.util.ArrayList;
import java.util.List;

public class ListSchoolCourseModel {
    public List<SchoolCourseListModel> data = new ArrayList<>();
    public String current_page;
    public String last_page;
    public String pageIndex;
    public String pageTotal;
}
