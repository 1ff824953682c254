// Stand-in for ARouter's IProvider (com.alibaba:arouter-api, runtime replaced here, see ARouter): a service
// reachable through the router; init is called once, when the router first hands the service out.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {

    /**
     * Called once with the application context before the first use of the service.
     */
    void init(Context context);
}
