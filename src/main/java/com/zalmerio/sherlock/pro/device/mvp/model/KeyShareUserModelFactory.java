/*
 * Supplies KeyShareUserModel instances as a dagger.internal.Factory. get calls createModel, which
 * hands the stored providers to provideInstance. That method builds the model from a repository
 * manager and then sets gson and application through KeyShareUserModelMembersInjector. newInstance
 * offers the constructor step alone, and create is a static shortcut for the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareUserModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // Returns a different instance on every call.
        return createModel();
    }

    public KeyShareUserModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public KeyShareUserModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static KeyShareUserModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // Providers are read in order: repository manager, then Gson, then Application, one value
        // each per model built.
        KeyShareUserModel keyShareUserModel = new KeyShareUserModel(provider.get());
        KeyShareUserModelMembersInjector.injectGson(keyShareUserModel, provider2.get());
        KeyShareUserModelMembersInjector.injectApplication(keyShareUserModel, provider3.get());
        return keyShareUserModel;
    }

    public static KeyShareUserModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new KeyShareUserModelFactory(provider, provider2, provider3);
    }

    public static KeyShareUserModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        // gson and application remain null on the returned model unless injected later.
        return new KeyShareUserModel(repositoryManager);
    }
}
