/*
 * An amount kept as a String with an isClick flag, both given at construction.
 */
package com.symerex.bayinteacher.module.user.model;

public class MonryListModel {
    public String money;
    public boolean isClick;

    public MonryListModel(String money, boolean isClick) {
        this.money = money;
        this.isClick = isClick;
    }
}
