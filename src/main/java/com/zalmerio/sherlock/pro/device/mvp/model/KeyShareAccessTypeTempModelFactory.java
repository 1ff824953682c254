/*
 * Builds KeyShareAccessTypeTempModel instances as a dagger.internal.Factory. get delegates to
 * createModel, which passes the three stored providers to provideInstance. That method constructs
 * the model with a repository manager, then fills gson and application through the static setters
 * of KeyShareAccessTypeTempModelMembersInjector. Every get call yields a new object, while
 * newInstance skips the field step entirely.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareAccessTypeTempModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // Returned as Object because the Factory interface is used without a type argument, so
        // callers must cast to KeyShareAccessTypeTempModel.
        return createModel();
    }

    public KeyShareAccessTypeTempModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public KeyShareAccessTypeTempModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static KeyShareAccessTypeTempModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // Construction comes first, so the model's constructor runs while gson and application are
        // still unset and must not read them.
        KeyShareAccessTypeTempModel keyShareAccessTypeTempModel = new KeyShareAccessTypeTempModel(provider.get());
        KeyShareAccessTypeTempModelMembersInjector.injectGson(keyShareAccessTypeTempModel, provider2.get());
        KeyShareAccessTypeTempModelMembersInjector.injectApplication(keyShareAccessTypeTempModel, provider3.get());
        return keyShareAccessTypeTempModel;
    }

    public static KeyShareAccessTypeTempModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new KeyShareAccessTypeTempModelFactory(provider, provider2, provider3);
    }

    public static KeyShareAccessTypeTempModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        return new KeyShareAccessTypeTempModel(repositoryManager);
    }
}
