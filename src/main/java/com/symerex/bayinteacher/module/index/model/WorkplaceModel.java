package com.symerex.bayinteacher.module.index.model;

import java.io.Serializable;

/**
 * This is one workplace entry from IndexModel.gg.
 */
public class WorkplaceModel implements Serializable {
    /**
     * "id": "156",
     * "title": "",
     * "sort": "0",
     * "status": "1",
     * "image": "/uploads/20180521/0cef74b141a3f2b3fd9dd5a9cc540707.png",
     * "view_num": "",
     * "type": "1",
     * "add_time": "",
     * "template": "",
     * "sence": "",
     * "des_editor": "<p>日照<br/>保健<br/> \n</p>",
     * "last_upd_time": "1527060632",
     * "image_small": "/uploads/20180521/0cef74b141a3f2b3fd9dd5a9cc540707.png",
     * "image_big": "/uploads/20180521/0cef74b141a3f2b3fd9dd5a9cc540707.png",
     * "banner_img": ""
     **/

    public String id;
    public String title;
    /**
     * The image paths are relative server paths, and a full URL needs a host prefix.
     */
    public String image;
    public String view_num;
    /**
     * des_editor holds HTML markup and needs HTML rendering.
     */
    public String des_editor;
    public String image_small;
    public String image_big;
    public String banner_img;
}
