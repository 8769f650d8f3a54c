/*
 * Order summary passed to OrderPresenter.OrderCallback.onOrderLoaded, joining student details, one
 * LessonTime and counts such as stock and total classes, all counts held as strings.
 */
package com.symerex.bayinteacher.module.curriculum.model;

import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    public String order_id;
    public String ol_title;
    public StudentInformationModel student;
    public LessonTime time;
    public String stock;
    public String ins_title;
    public String stock_used;
    public String totalclass;
    public String teacher;
    public String institution_id;
}
