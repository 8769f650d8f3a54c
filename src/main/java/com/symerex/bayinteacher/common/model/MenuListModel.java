/*
 * One menu entry with a value, a key and a selected flag. The constructor leaves key null.
 */
package com.symerex.bayinteacher.common.model;

public class MenuListModel {


    public String value;

    public String key;


    public boolean select;

    public MenuListModel(String value,boolean select) {
        this.value = value;
        this.select = select;
    }
}
