/*
 * A Serializable account summary: message, paypassword, count, off_use and to_use, all kept as
 * strings.
 */
package com.symerex.bayinteacher.module.user.model;

import java.io.Serializable;

public class UserMoenyModel implements Serializable {
    public String msg;
    public String paypassword;
    public String count;


    public String off_use;
    public String to_use;
}
