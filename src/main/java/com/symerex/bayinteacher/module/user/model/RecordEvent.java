/*
 * An int type, set once in the constructor, is its only data.
 */
package com.symerex.bayinteacher.module.user.model;

/**
 * @description： 各种浏览记录标记点击
 */
public class RecordEvent{
    public int type;

    public RecordEvent(int type) {
        this.type = type;
    }
}
