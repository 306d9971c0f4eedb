// Replacement for LitePal (not served by any registry here): a query built by LitePal.where.
package org.litepal;

import java.util.List;

public class FluentQuery {

    final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions);
    }
}
