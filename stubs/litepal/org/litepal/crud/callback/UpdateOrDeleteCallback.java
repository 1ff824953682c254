// Stand-in for LitePal's UpdateOrDeleteCallback (org.litepal.guolindev:core, not served here):
// receives the number of rows an async update or delete touched, on the main thread.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
