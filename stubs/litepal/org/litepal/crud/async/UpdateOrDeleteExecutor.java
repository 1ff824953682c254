// Stand-in for LitePal's UpdateOrDeleteExecutor (org.litepal.guolindev:core, not served here): the
// handle of an async update or delete.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer, UpdateOrDeleteCallback> {

    public UpdateOrDeleteExecutor(Callable<Integer> task) {
        super(task);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        setListener(callback);
    }

    /**
     * A failed operation reports 0 rows.
     */
    @Override
    void deliver(UpdateOrDeleteCallback callback, Integer value, boolean error) {
        callback.onFinish(error || value == null ? 0 : value);
    }
}
