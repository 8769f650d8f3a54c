/*
 * Serializable two-level category tree. Each top-level item carries an id, level and name, plus a
 * child list of sub-categories that also have an is_hot string flag.
 */
package com.symerex.bayinteacher.module.musical.goods;

import java.io.Serializable;
import java.util.List;

public class CategoryModel implements Serializable {
    public List<CategoryItem> categoryList;

    public static class CategoryItem implements Serializable {
        public List<SubCategoryItem> child;
        public String id;
        public String level;
        public String name;

        public static class SubCategoryItem implements Serializable {
            public String id;
            public String is_hot;
            public String level;
            public String name;
        }
    }

}
