/*
 * Plain pair of a category id and its display name, both kept as strings.
 */
package com.symerex.bayinteacher.module.course.model;

public class GoodsCatModel {
    public String cat_id;
    public String cat_name;

    public GoodsCatModel(){};

    public GoodsCatModel(String cat_id, String cat_name) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
    }
}
