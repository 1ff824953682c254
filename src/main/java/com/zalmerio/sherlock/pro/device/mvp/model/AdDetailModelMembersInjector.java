/*
 * Sets the gson and application fields of an existing AdDetailModel as a dagger.MembersInjector.
 * injectMembers pulls one value from each stored provider per call and hands it to the matching
 * static setter, gson before application.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class AdDetailModelMembersInjector implements dagger.MembersInjector<AdDetailModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public AdDetailModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<AdDetailModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new AdDetailModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(AdDetailModel adDetailModel) {
        injectGson(adDetailModel, this.gsonProvider.get());
        injectApplication(adDetailModel, this.applicationProvider.get());
    }

    public static void injectGson(AdDetailModel adDetailModel, com.google.gson.Gson gson) {
        // Assigns the field directly, so AdDetailModel must keep it non-private and in this
        // package; a null argument is stored as is.
        adDetailModel.gson = gson;
    }

    public static void injectApplication(AdDetailModel adDetailModel, Application application) {
        adDetailModel.application = application;
    }
}
