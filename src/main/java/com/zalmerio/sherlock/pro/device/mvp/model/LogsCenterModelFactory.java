/*
 * Builds LogsCenterModel objects as a dagger.internal.Factory. get calls createModel, which feeds
 * the stored providers to provideInstance: the model is constructed with a repository manager,
 * then gson and application are set via LogsCenterModelMembersInjector. A new model results from
 * every call.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class LogsCenterModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        return createModel();
    }

    public LogsCenterModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public LogsCenterModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static LogsCenterModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // The repository manager goes to the constructor, whereas the Gson and Application are set
        // as fields afterwards, so the constructor must not depend on those two.
        LogsCenterModel logsCenterModel = new LogsCenterModel(provider.get());
        LogsCenterModelMembersInjector.injectGson(logsCenterModel, provider2.get());
        LogsCenterModelMembersInjector.injectApplication(logsCenterModel, provider3.get());
        return logsCenterModel;
    }

    public static LogsCenterModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new LogsCenterModelFactory(provider, provider2, provider3);
    }

    public static LogsCenterModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        // Builds the model through its constructor only, so gson and application are left unset.
        return new LogsCenterModel(repositoryManager);
    }
}
