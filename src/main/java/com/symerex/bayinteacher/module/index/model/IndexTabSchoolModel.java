/*
 * Holds a tab name, a student flag and a school id, all as strings.
 */
package com.symerex.bayinteacher.module.index.model;

public class IndexTabSchoolModel {

    public String tab_name;
    public String is_student;
    public String school_id;

}
