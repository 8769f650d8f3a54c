/*
 * Holds one goods entry and extends LitePal's DataSupport, so it can be saved to the local
 * database. The promotion start and end are stored as long numbers, not strings.
 */
package com.symerex.bayinteacher.module.index.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class IndexLimitModel extends DataSupport  implements Serializable {

    //限时特卖
    public String goods_id;
    public String goods_name;
    public String goods_price;
    public String goods_img;
    public String promotion_price;
    public String type;
    public long promote_start_date;
    public long promote_end_date;
}
