/*
 * Summary row of a shared instrument in a search list, including its image.
 */
package com.symerex.bayinteacher.module.share.model;

import com.symerex.bayinteacher.module.school.model.ImageModel;

public class ShareInstrumentListModel {

    public String seller_note;
    public String shop_price;
    public String goods_id;
    public String course_level;
    public String goods_name;
    public String buy_quantity;
    public ImageModel img;
}
