/*
 * Stand-in for com.igexin.sdk (not served; a push service): a push tag name.
 */
package com.igexin.sdk;

public class Tag {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
