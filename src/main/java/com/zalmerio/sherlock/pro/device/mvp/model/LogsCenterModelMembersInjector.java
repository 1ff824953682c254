/*
 * Assigns gson and application to an existing LogsCenterModel as a dagger.MembersInjector.
 * injectMembers fetches both values from the providers on each call and passes them to the static
 * setters, gson first. LogsCenterModelFactory uses those setters right after constructing the
 * model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class LogsCenterModelMembersInjector implements dagger.MembersInjector<LogsCenterModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public LogsCenterModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<LogsCenterModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new LogsCenterModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(LogsCenterModel logsCenterModel) {
        injectGson(logsCenterModel, this.gsonProvider.get());
        injectApplication(logsCenterModel, this.applicationProvider.get());
    }

    public static void injectGson(LogsCenterModel logsCenterModel, com.google.gson.Gson gson) {
        logsCenterModel.gson = gson;
    }

    public static void injectApplication(LogsCenterModel logsCenterModel, Application application) {
        // Writes the field directly, so LogsCenterModel must keep it accessible from this package.
        logsCenterModel.application = application;
    }
}
