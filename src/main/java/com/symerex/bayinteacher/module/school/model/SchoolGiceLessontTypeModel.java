/*
 * Serializable id and title pair; SchoolOrderModel.Model holds one as givelessontype_id_change
 * beside the plain givelessontype_id.
 */
package com.symerex.bayinteacher.module.school.model;

import java.io.Serializable;

public class SchoolGiceLessontTypeModel implements Serializable {
    public String id;
    public String title;
}
