// Small working replacement for LitePal's chained query (org.litepal.crud.ClusterQuery), written for
// this project: DataSupport.where(...)/order(...) return one, find(Class) runs it.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private String[] conditions = {};
    private String order;

    /** conditions[0] is the clause with "?" marks, the rest are its parameters. */
    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, order, null);
    }
}
