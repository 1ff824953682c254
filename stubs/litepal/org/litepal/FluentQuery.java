// Stand-in for LitePal's FluentQuery (org.litepal.guolindev:core, not served here): a query on one
// where clause, run against the table of the class passed to find.
package org.litepal;

import org.litepal.crud.DataHandler;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

public class FluentQuery {
    /**
     * The where clause followed by its ? arguments.
     */
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    /**
     * isEager also loads the objects each row is associated with.
     */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return DataHandler.find(modelClass, conditions, null, isEager);
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass, final boolean isEager) {
        return new FindMultiExecutor<>(() -> find(modelClass, isEager));
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> list = DataHandler.find(modelClass, conditions, "1", isEager);
        return list.isEmpty() ? null : list.get(0);
    }
}
