/*
 * Builds KeyShareSuccessModel objects as a dagger.internal.Factory. The constructor only stores
 * three providers, and nothing is read until get, which goes through createModel to
 * provideInstance. There the model is constructed with a repository manager, then its gson and
 * application fields are set with the static methods of KeyShareSuccessModelMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareSuccessModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // Returns a new model per call; the untyped Factory makes this return Object.
        return createModel();
    }

    public KeyShareSuccessModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public KeyShareSuccessModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static KeyShareSuccessModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // Field injection happens only after this constructor returns, so the constructor sees
        // gson and application as unset.
        KeyShareSuccessModel keyShareSuccessModel = new KeyShareSuccessModel(provider.get());
        KeyShareSuccessModelMembersInjector.injectGson(keyShareSuccessModel, provider2.get());
        KeyShareSuccessModelMembersInjector.injectApplication(keyShareSuccessModel, provider3.get());
        return keyShareSuccessModel;
    }

    public static KeyShareSuccessModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new KeyShareSuccessModelFactory(provider, provider2, provider3);
    }

    public static KeyShareSuccessModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        // Only the constructor runs here, so callers wanting gson and application must set them
        // separately.
        return new KeyShareSuccessModel(repositoryManager);
    }
}
