/*
 * Detail record for a shared room merchant: shop and seller names, contact, distance, location,
 * purchase count, favorite state and banner images.
 */
package com.symerex.bayinteacher.module.share.model;

import com.symerex.bayinteacher.module.school.model.SchoolDetailModel;

import java.util.ArrayList;
import java.util.List;

public class ShareHouseDetailModel {

    public String shop_name;
    public String seller_name;
    public String seller_logo;
    public String shop_address;
    public String telephone;
    public String distance;
    /**
     * Starts as an empty object, so location fields can be read even if the data leaves it unset.
     */
    public SchoolDetailModel.Location location = new SchoolDetailModel.Location();
    public String buy_quantity;
    public String id;
    /**
     * Favorite state; ShareHouseDetailActivity flips it after a successful create or cancel
     * request.
     */
    public boolean collect;
    public List<SchoolDetailModel.Banner> banner = new ArrayList<>();
}
