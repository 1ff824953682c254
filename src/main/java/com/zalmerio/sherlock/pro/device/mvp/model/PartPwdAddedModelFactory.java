/*
 * Creates PartPwdAddedModel instances as a dagger.internal.Factory. get leads through createModel
 * to the static provideInstance, which constructs the model with a repository manager and then
 * sets gson and application with the static setters of PartPwdAddedModelMembersInjector. Providers
 * are only read when a model is requested, never at construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class PartPwdAddedModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // Returns a new model on each call, typed as Object.
        return createModel();
    }

    public PartPwdAddedModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public PartPwdAddedModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static PartPwdAddedModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // The constructor runs before gson and application are set, so it cannot rely on either.
        PartPwdAddedModel partPwdAddedModel = new PartPwdAddedModel(provider.get());
        PartPwdAddedModelMembersInjector.injectGson(partPwdAddedModel, provider2.get());
        PartPwdAddedModelMembersInjector.injectApplication(partPwdAddedModel, provider3.get());
        return partPwdAddedModel;
    }

    public static PartPwdAddedModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new PartPwdAddedModelFactory(provider, provider2, provider3);
    }

    public static PartPwdAddedModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        // Constructor only, so the two fields stay unset on the returned model.
        return new PartPwdAddedModel(repositoryManager);
    }
}
