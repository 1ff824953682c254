/*
 * Builds PartPwdAddModel objects as a dagger.internal.Factory. get calls createModel, which passes
 * the three stored providers to provideInstance. That method constructs the model from a
 * repository manager and then fills gson and application through PartPwdAddModelMembersInjector.
 * Every get produces a separate instance.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class PartPwdAddModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // Return type is Object because Factory is used without a type argument.
        return createModel();
    }

    public PartPwdAddModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public PartPwdAddModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static PartPwdAddModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // Gson and Application are injected only after this constructor returns, so the
        // constructor sees both as unset.
        PartPwdAddModel partPwdAddModel = new PartPwdAddModel(provider.get());
        PartPwdAddModelMembersInjector.injectGson(partPwdAddModel, provider2.get());
        PartPwdAddModelMembersInjector.injectApplication(partPwdAddModel, provider3.get());
        return partPwdAddModel;
    }

    public static PartPwdAddModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new PartPwdAddModelFactory(provider, provider2, provider3);
    }

    public static PartPwdAddModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        // Returns a model whose gson and application have not been set, so callers must inject
        // them if needed.
        return new PartPwdAddModel(repositoryManager);
    }
}
