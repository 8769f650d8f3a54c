/*
 * A named region with a code and level, plus an isSelect flag for choice state.
 */
package com.symerex.bayinteacher.module.user.model;

import java.io.Serializable;

public class CityModel implements Serializable {
    public String name;
    public String code;
    public String level;
    public boolean isSelect;
}
