/*
 * Holds a single name string.
 */
package com.symerex.bayinteacher.module.learnsound.model;

public class TagModel {
    public String name;
}
