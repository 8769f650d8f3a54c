/*
 * Holds a store id, name and address and its latitude and longitude, all as strings.
 */
package com.symerex.bayinteacher.module.school.model;

public class SchoolLocModel{
    //	latitude 商家纬度
    //	longitude 商家经度
    public String store_id;
    public String merchants_name;
    public String latitude;
    public String longitude;
    public String address;
}
