/*
 * Pairs one school with a list of organizations; both nested types hold the same four strings
 * (name, code, status text and time), and neither is Serializable.
 */
package com.symerex.bayinteacher.module.user.model;

import java.util.List;

public class AuthModel {
    public School school;
    public List<Organization> organization;

    public static class School {
        public String merchants_name;
        public String code;
        public String stauts_info;
        public String time;
    }

    public static class Organization {
        public String merchants_name;
        public String code;
        public String stauts_info;
        public String time;
    }
}
