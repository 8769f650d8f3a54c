/*
 * Generic response envelope holding a code, a message, paging counts and a payload of type T.
 * paginated starts as an empty Paginated, so it is non-null unless reassigned.
 */
package com.symerex.bayinteacher.common.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable{

    public static class Paginated {
        public long total;
        public int count;
        public int more;
    }

    public static class Status {
        public String error_code;
        public String error_desc;
        public int succeed;
    }

    public String code;
    public String message;
    public Paginated paginated = new Paginated();
    public T data;
}
