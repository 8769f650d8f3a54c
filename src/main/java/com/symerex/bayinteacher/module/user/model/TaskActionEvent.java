/*
 * Carries a single int type, set in the constructor, to whoever receives it.
 */
package com.symerex.bayinteacher.module.user.model;

/**
 * @description： 各种行为产生的任务通知
 */
public class TaskActionEvent {
    public int type;

    public TaskActionEvent(int type) {
        this.type = type;
    }
}
