/*
 * Produces KeyUserDetailModel objects as a dagger.internal.Factory. Three providers are saved at
 * construction and only read when get runs. get goes through createModel to provideInstance, which
 * constructs the model with a repository manager and then sets gson and application with the
 * static methods of KeyUserDetailModelMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyUserDetailModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // Each call constructs a new model; the raw Factory type makes the result Object, so users
        // cast it.
        return createModel();
    }

    public KeyUserDetailModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public KeyUserDetailModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static KeyUserDetailModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // Constructor first, fields second, so code inside the KeyUserDetailModel constructor
        // cannot use gson or application.
        KeyUserDetailModel keyUserDetailModel = new KeyUserDetailModel(provider.get());
        KeyUserDetailModelMembersInjector.injectGson(keyUserDetailModel, provider2.get());
        KeyUserDetailModelMembersInjector.injectApplication(keyUserDetailModel, provider3.get());
        return keyUserDetailModel;
    }

    public static KeyUserDetailModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new KeyUserDetailModelFactory(provider, provider2, provider3);
    }

    public static KeyUserDetailModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        // Constructor only, with no field injection after it.
        return new KeyUserDetailModel(repositoryManager);
    }
}
