// Stand-in for LitePal 3.x's org.litepal.FluentQuery: only the ORDER BY part of a query.
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.List;

public class FluentQuery {
    String mOrderBy;

    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.query(modelClass, null, null, mOrderBy);
    }
}
