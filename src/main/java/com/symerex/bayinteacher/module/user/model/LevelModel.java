/*
 * Pairs an int icon value with a title, both set at construction.
 */
package com.symerex.bayinteacher.module.user.model;

public class LevelModel {
    public int icon;
    public String title;

    public LevelModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
