/*
 * Event object carrying one search string, set by the constructor and read from the public field.
 */
package com.symerex.bayinteacher.module.school.model;

public class IndexSchoolEvent {
    public String search;

    public IndexSchoolEvent(String search) {
        this.search = search;
    }
}
