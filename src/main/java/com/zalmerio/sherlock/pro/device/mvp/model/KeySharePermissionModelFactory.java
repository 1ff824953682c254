/*
 * Creates KeySharePermissionModel instances as a dagger.internal.Factory. createModel forwards the
 * stored providers to provideInstance, which constructs the model with the repository manager and
 * then injects gson and application via KeySharePermissionModelMembersInjector. Because
 * provideInstance is static and takes providers, it works without a factory object.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeySharePermissionModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // Each call builds a new KeySharePermissionModel, and nothing here caches a previous
        // result.
        return createModel();
    }

    public KeySharePermissionModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public KeySharePermissionModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static KeySharePermissionModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // Each provider is read once per model; if any of them throws, the partly built model is
        // not returned.
        KeySharePermissionModel keySharePermissionModel = new KeySharePermissionModel(provider.get());
        KeySharePermissionModelMembersInjector.injectGson(keySharePermissionModel, provider2.get());
        KeySharePermissionModelMembersInjector.injectApplication(keySharePermissionModel, provider3.get());
        return keySharePermissionModel;
    }

    public static KeySharePermissionModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new KeySharePermissionModelFactory(provider, provider2, provider3);
    }

    public static KeySharePermissionModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        // Skips field injection, leaving gson and application unset.
        return new KeySharePermissionModel(repositoryManager);
    }
}
