/*
 * Holds only one add_time string; nothing is parsed here.
 */
package com.symerex.bayinteacher.module.user.model;

public class SignModel {
    public String add_time;
}
