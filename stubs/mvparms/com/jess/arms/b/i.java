// Stand-in for MVPArms' IRepositoryManager (me.jessyan:arms, not served here): hands out Retrofit
// service implementations. The project names the type by its obfuscated name com.jess.arms.b.i.
package com.jess.arms.b;

import android.support.annotation.NonNull;

/**
 * IRepositoryManager.
 */
public interface i {

    /**
     * The Retrofit implementation of the given service interface, built once and then reused.
     */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
