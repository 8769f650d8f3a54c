/*
 * A page of note entries, with the count and page fields kept as strings.
 */
package com.symerex.bayinteacher.module.user.model;

import java.util.List;

public class YinfuModel {
    public String noteCount;
    public String pageIndex;
    public String pageTotal;

    public List<Model> noteList;

    /**
     * Inner, not static, so a Model can only be created through an enclosing YinfuModel instance.
     */
    public class Model {
        public String created_at;
        public String remark;
        public String id;
        public String value;
    }

}
