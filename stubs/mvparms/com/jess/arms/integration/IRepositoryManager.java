// Stand-in for MVPArms' IRepositoryManager (me.jessyan:arms, not served here): hands out Retrofit
// service implementations.
package com.jess.arms.integration;

import android.support.annotation.NonNull;

public interface IRepositoryManager {

    /**
     * The Retrofit implementation of the given service interface, built once and then reused.
     */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
