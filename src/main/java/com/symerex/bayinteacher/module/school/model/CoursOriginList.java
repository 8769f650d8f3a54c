/*
 * Holds one origin's id and name plus a flag saying whether it is selected.
 */
package com.symerex.bayinteacher.module.school.model;

public class CoursOriginList {
    //id
    public String origin_id;
    //name
    public String name;
    //当前是否选中
    public boolean select;
}
