/*
 * Fills the gson and application fields of a PartPwdAddedModel that already exists, pulling each
 * value from its provider at injection time; create and the constructor only store the two
 * providers, and injectMembers routes their values through the two static setters.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Sets gson and application on an existing PartPwdAddedModel. It does not create the model.
 */
public final class PartPwdAddedModelMembersInjector implements dagger.MembersInjector<PartPwdAddedModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public PartPwdAddedModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<PartPwdAddedModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new PartPwdAddedModelMembersInjector(provider, provider2);
    }

    /**
     * Each call asks both providers anew, and gson is set before application.
     */
    @Override
    public void injectMembers(PartPwdAddedModel partPwdAddModel) {
        injectGson(partPwdAddModel, this.gsonProvider.get());
        injectApplication(partPwdAddModel, this.applicationProvider.get());
    }

    /**
     * Callers can use this without providers; it overwrites whatever value the field held.
     */
    public static void injectGson(PartPwdAddedModel partPwdAddModel, com.google.gson.Gson gson) {
        partPwdAddModel.gson = gson;
    }

    public static void injectApplication(PartPwdAddedModel partPwdAddModel, Application application) {
        partPwdAddModel.application = application;
    }
}
