/*
 * Produces KeyShareAccessTypeTimeModel objects as a dagger.internal.Factory, holding providers for
 * a repository manager, a Gson and the Application. The path runs from get to createModel to the
 * static provideInstance, which calls the one-argument constructor and then the two static setters
 * of KeyShareAccessTypeTimeModelMembersInjector. A fresh model is made on each request, and create
 * wraps the providers without reading them.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareAccessTypeTimeModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        return createModel();
    }

    public KeyShareAccessTypeTimeModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public KeyShareAccessTypeTimeModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static KeyShareAccessTypeTimeModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // The repository manager is the only constructor input, while gson and application arrive
        // afterwards, so any logic needing them belongs after construction.
        KeyShareAccessTypeTimeModel keyShareAccessTypeTimeModel = new KeyShareAccessTypeTimeModel(provider.get());
        KeyShareAccessTypeTimeModelMembersInjector.injectGson(keyShareAccessTypeTimeModel, provider2.get());
        KeyShareAccessTypeTimeModelMembersInjector.injectApplication(keyShareAccessTypeTimeModel, provider3.get());
        return keyShareAccessTypeTimeModel;
    }

    public static KeyShareAccessTypeTimeModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new KeyShareAccessTypeTimeModelFactory(provider, provider2, provider3);
    }

    public static KeyShareAccessTypeTimeModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        // Builds the model without setting gson or application, so both stay at their default null
        // until something injects them.
        return new KeyShareAccessTypeTimeModel(repositoryManager);
    }
}
