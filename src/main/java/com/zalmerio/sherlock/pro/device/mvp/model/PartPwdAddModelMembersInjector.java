/*
 * Supplies gson and application to an existing PartPwdAddModel as a dagger.MembersInjector.
 * injectMembers reads one value from each provider per call and writes them through the static
 * setters, gson first. PartPwdAddModelFactory calls those setters directly right after
 * construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class PartPwdAddModelMembersInjector implements dagger.MembersInjector<PartPwdAddModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public PartPwdAddModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<PartPwdAddModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new PartPwdAddModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(PartPwdAddModel partPwdAddModel) {
        injectGson(partPwdAddModel, this.gsonProvider.get());
        injectApplication(partPwdAddModel, this.applicationProvider.get());
    }

    public static void injectGson(PartPwdAddModel partPwdAddModel, com.google.gson.Gson gson) {
        // Direct field assignment with no null check; the field must stay visible to this package.
        partPwdAddModel.gson = gson;
    }

    public static void injectApplication(PartPwdAddModel partPwdAddModel, Application application) {
        partPwdAddModel.application = application;
    }
}
