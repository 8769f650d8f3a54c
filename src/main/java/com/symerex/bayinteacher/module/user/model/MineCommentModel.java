/*
 * Three strings, an id, a name and a head value, with no logic.
 */
package com.symerex.bayinteacher.module.user.model;

public class MineCommentModel {
    public String id;
    public String name;
    public String head;
}
