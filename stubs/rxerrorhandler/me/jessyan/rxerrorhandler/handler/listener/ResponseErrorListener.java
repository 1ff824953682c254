// Stand-in for RxErrorHandler's ResponseErrorListener (me.jessyan:rxerrorhandler, not served here):
// the app's one place that reacts to a failed request.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Called by {@link me.jessyan.rxerrorhandler.core.RxErrorHandler} for every error that an
 * ErrorHandleSubscriber receives.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
