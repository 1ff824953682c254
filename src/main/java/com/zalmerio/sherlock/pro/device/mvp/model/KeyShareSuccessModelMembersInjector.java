/*
 * Injects gson and application into an existing KeyShareSuccessModel as a dagger.MembersInjector.
 * Values come from the two providers kept at construction. They are fetched afresh on every
 * injectMembers call and routed through the static setters, which KeyShareSuccessModelFactory also
 * uses.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareSuccessModelMembersInjector implements dagger.MembersInjector<KeyShareSuccessModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public KeyShareSuccessModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<KeyShareSuccessModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new KeyShareSuccessModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(KeyShareSuccessModel keyShareSuccessModel) {
        injectGson(keyShareSuccessModel, this.gsonProvider.get());
        // Runs after gson is set, so an exception from the application provider leaves gson
        // assigned and application unchanged.
        injectApplication(keyShareSuccessModel, this.applicationProvider.get());
    }

    public static void injectGson(KeyShareSuccessModel keyShareSuccessModel, com.google.gson.Gson gson) {
        keyShareSuccessModel.gson = gson;
    }

    public static void injectApplication(KeyShareSuccessModel keyShareSuccessModel, Application application) {
        keyShareSuccessModel.application = application;
    }
}
