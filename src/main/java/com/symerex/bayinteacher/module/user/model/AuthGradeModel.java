/*
 * A grade with its classes, each level carrying a select flag, so a grade-and-class choice can be
 * held as one serializable tree.
 */
package com.symerex.bayinteacher.module.user.model;

import java.io.Serializable;
import java.util.List;

public class AuthGradeModel implements Serializable {
    public int grade_id;
    public String grade_name;

    public boolean select;

    /**
     * Not initialized, so it stays null until assigned.
     */
    public List<ClassModel> list;

    public static class ClassModel implements Serializable{
        public String classes_name;
        public int class_id;
        public int grade_id;
        public int school_id;
        public boolean select;
    }
}
