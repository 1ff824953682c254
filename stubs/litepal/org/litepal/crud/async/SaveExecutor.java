// Stand-in for LitePal's SaveExecutor (org.litepal.guolindev:core, not served here): the handle of
// an async save or save-or-update.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean, SaveCallback> {

    public SaveExecutor(Callable<Boolean> task) {
        super(task);
    }

    public void listen(SaveCallback callback) {
        setListener(callback);
    }

    @Override
    void deliver(SaveCallback callback, Boolean value, boolean error) {
        callback.onFinish(!error && value != null && value);
    }
}
