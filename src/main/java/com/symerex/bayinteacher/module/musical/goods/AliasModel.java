/*
 * Serializable alias entry holding a name, an id and a position, all as strings.
 */
package com.symerex.bayinteacher.module.musical.goods;

import java.io.Serializable;

public class AliasModel implements Serializable {
    public String alias_name;
    public String id;
    public String position;
}
