/*
 * Creates PartFingerAndPasswordModel instances as a dagger.internal.Factory. The constructor
 * stores providers for a repository manager, a Gson and the Application. get delegates to
 * createModel, and createModel to the static provideInstance, which constructs the model and then
 * sets gson and application through PartFingerAndPasswordModelMembersInjector. create builds the
 * factory, and newInstance builds a model with no field injection.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class PartFingerAndPasswordModelFactory implements dagger.internal.Factory {
    private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    @Override
    public Object get() {
        // No caching: each call returns a newly built model, typed as Object by the raw Factory.
        return createModel();
    }

    public PartFingerAndPasswordModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        this.repositoryManagerProvider = provider;
        this.gsonProvider = provider2;
        this.applicationProvider = provider3;
    }

    public PartFingerAndPasswordModel createModel() {
        return provideInstance(this.repositoryManagerProvider, this.gsonProvider, this.applicationProvider);
    }

    public static PartFingerAndPasswordModel provideInstance(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        // If a provider throws here or in the two setter calls below, the exception propagates and
        // no model is returned.
        PartFingerAndPasswordModel partFingerAndPasswordModel = new PartFingerAndPasswordModel(provider.get());
        PartFingerAndPasswordModelMembersInjector.injectGson(partFingerAndPasswordModel, provider2.get());
        PartFingerAndPasswordModelMembersInjector.injectApplication(partFingerAndPasswordModel, provider3.get());
        return partFingerAndPasswordModel;
    }

    public static PartFingerAndPasswordModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> provider, Provider<com.google.gson.Gson> provider2, Provider<Application> provider3) {
        return new PartFingerAndPasswordModelFactory(provider, provider2, provider3);
    }

    public static PartFingerAndPasswordModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        return new PartFingerAndPasswordModel(repositoryManager);
    }
}
