/*
 * Stand-in for org.litepal (not served): a query built by DataSupport.order(...) or
 * DataSupport.limit(...), run by find(modelClass).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String orderBy;
    String limit;

    ClusterQuery() {
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, null, null, orderBy, limit);
    }
}
