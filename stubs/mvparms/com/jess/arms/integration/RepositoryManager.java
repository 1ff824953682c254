// Stand-in for MVPArms' RepositoryManager (me.jessyan:arms, not served here): builds Retrofit
// service implementations and keeps them in a cache.
package com.jess.arms.integration;

import android.support.annotation.NonNull;

import com.jess.arms.integration.cache.Cache;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;

/**
 * IRepositoryManager on the framework's Retrofit, built on first use.
 */
public final class RepositoryManager implements IRepositoryManager {
    private final Callable<Retrofit> mRetrofit;
    private final Cache<String, Object> mRetrofitServiceCache;

    /**
     * Unlike MVPArms' RepositoryManager, which also hands out RxCache services and can clear them,
     * this stub builds and caches only Retrofit services.
     */
    public RepositoryManager(Callable<Retrofit> retrofit, Cache.Factory cacheFactory) {
        this.mRetrofit = retrofit;
        this.mRetrofitServiceCache = cacheFactory.build(com.jess.arms.integration.cache.CacheType.RETROFIT_SERVICE_CACHE);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        T retrofitService = (T) mRetrofitServiceCache.get(service.getCanonicalName());
        if (retrofitService == null) {
            Retrofit retrofit;
            try {
                retrofit = mRetrofit.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("cannot build Retrofit", e);
            }
            retrofitService = retrofit.create(service);
            mRetrofitServiceCache.put(service.getCanonicalName(), retrofitService);
        }
        return retrofitService;
    }
}
