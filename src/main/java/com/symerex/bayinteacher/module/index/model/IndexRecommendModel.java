/*
 * Holds one category entry, with every field a public string. Unlike most models here, it is not
 * Serializable.
 */
package com.symerex.bayinteacher.module.index.model;

//精选推荐
public class IndexRecommendModel {
    public String cat_id;
    public String cat_name;
    public String cat_type;
    public String sort_order;
    public String is_show;
}
