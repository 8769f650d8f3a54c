/*
 * Holds a store's id, keyword, image and name, all as public strings.
 */
package com.symerex.bayinteacher.module.index.model;

public class IndexSchoolModel {

    public String store_id;
    public String shop_keyword;
    public String merchants_images;
    public String merchants_name;
}
