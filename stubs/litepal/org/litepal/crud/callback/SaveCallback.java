// Stand-in for LitePal's SaveCallback (org.litepal.guolindev:core, not served here): receives the
// outcome of an async save on the main thread.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
