// Stand-in for LitePal's FindMultiExecutor (org.litepal.guolindev:core, not served here): the
// handle of an async query for several rows.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

public class FindMultiExecutor<T> extends AsyncExecutor<List<T>, FindMultiCallback<T>> {

    public FindMultiExecutor(Callable<List<T>> task) {
        super(task);
    }

    public void listen(FindMultiCallback<T> callback) {
        setListener(callback);
    }

    /**
     * A query that threw is only logged; the listener is not called.
     */
    @Override
    void deliver(FindMultiCallback<T> callback, List<T> value, boolean error) {
        if (!error) {
            callback.onFinish(value);
        }
    }
}
