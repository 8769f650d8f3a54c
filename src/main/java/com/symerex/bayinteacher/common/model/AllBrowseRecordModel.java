/*
 * Holds one browse-history record as public string fields. Extending LitePal's DataSupport lets
 * instances be saved and queried as database rows, and being Serializable they can be written with
 * Java serialization.
 */
package com.symerex.bayinteacher.common.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class AllBrowseRecordModel extends DataSupport implements Serializable {

    public String time;
    public String recore_id;

    public String type;
    public String image;

    public String title;
    public String tag;
    public String address;

    public String schoolName;
    public String author;
    public String price;

    public String is_hos;

    public String distance;



    /**
     * Argument order here is time, address, tag, then is_hos. schoolName, author, price and
     * distance are left null.
     */
    public AllBrowseRecordModel(String recore_id, String type, String image, String title, String time, String address, String tag,String is_hos) {
        this.recore_id = recore_id;

        this.time = time;
        this.type = type;
        this.image = image;
        this.title = title;
        this.address = address;
        this.tag = tag;
        this.is_hos=is_hos;

    }

    /**
     * Unlike the other constructor, tag comes before time and address here, and is_hos is left
     * null along with schoolName, author, price and distance.
     */
    public AllBrowseRecordModel(String recore_id, String type, String image, String title, String tag, String time, String address) {
        this.time = time;
        this.recore_id = recore_id;
        this.type = type;
        this.image = image;
        this.title = title;
        this.tag = tag;
        this.address = address;
    }

}
