/*
 * Summary row of a shared room merchant in a search list.
 */
package com.symerex.bayinteacher.module.share.model;

public class ShareHouseListModel {

    public String id;
    public String seller_name;
    public String seller_logo;
    public String address;
    public String distance;
    public String buy_quantity;
}
