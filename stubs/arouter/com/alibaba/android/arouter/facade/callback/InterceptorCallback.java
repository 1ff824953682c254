// Stand-in for ARouter's InterceptorCallback (com.alibaba:arouter-api, runtime replaced here, see ARouter):
// how an interceptor lets a navigation go on or stops it.
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface InterceptorCallback {

    /**
     * Hands the postcard to the next interceptor, or navigates when this was the last one.
     */
    void onContinue(Postcard postcard);

    /**
     * Stops the navigation; the navigation callback gets onInterrupt.
     */
    void onInterrupt(Throwable exception);
}
