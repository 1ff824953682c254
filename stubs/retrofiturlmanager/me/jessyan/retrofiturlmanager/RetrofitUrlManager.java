// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served here). The app only
// calls getInstance().with(builder) while configuring OkHttp; the base URL is never switched at run
// time here (it comes from the MVPArms global config), so with() hands the builder back unchanged.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the given builder, for chaining.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
