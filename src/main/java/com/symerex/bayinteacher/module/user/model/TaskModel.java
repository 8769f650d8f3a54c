/*
 * A task with its int type, name, icon and default and current experience values.
 */
package com.symerex.bayinteacher.module.user.model;

public class TaskModel {

    public int task_type;
    public String name;
    public String icon;
    public int default_experience;
    public int experience;
    public Status status;

    /**
     * Progress as total and completed int counts plus an actioned string.
     */
    public static class Status {

        public int total;
        public int completed;
        public String actioned;
    }
}
