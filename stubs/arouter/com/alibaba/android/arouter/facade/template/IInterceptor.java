// Stand-in for ARouter's IInterceptor (com.alibaba:arouter-api, runtime replaced here, see ARouter): runs
// before every activity navigation, in the order of its @Interceptor priority.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

public interface IInterceptor extends IProvider {

    /**
     * Must end in exactly one call of callback.onContinue or callback.onInterrupt.
     */
    void process(Postcard postcard, InterceptorCallback callback);
}
