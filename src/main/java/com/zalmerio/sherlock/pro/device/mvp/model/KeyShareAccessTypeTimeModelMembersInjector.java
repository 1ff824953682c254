/*
 * Writes gson and application into a KeyShareAccessTypeTimeModel that already exists, as a
 * dagger.MembersInjector. Each injectMembers call fetches a value from both providers and hands
 * them to the static setters. The setters assign fields directly, and
 * KeyShareAccessTypeTimeModelFactory reuses them after it constructs the model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareAccessTypeTimeModelMembersInjector implements dagger.MembersInjector<KeyShareAccessTypeTimeModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public KeyShareAccessTypeTimeModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<KeyShareAccessTypeTimeModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new KeyShareAccessTypeTimeModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(KeyShareAccessTypeTimeModel keyShareAccessTypeTimeModel) {
        injectGson(keyShareAccessTypeTimeModel, this.gsonProvider.get());
        injectApplication(keyShareAccessTypeTimeModel, this.applicationProvider.get());
    }

    public static void injectGson(KeyShareAccessTypeTimeModel keyShareAccessTypeTimeModel, com.google.gson.Gson gson) {
        // No check is made on the argument, so a null Gson replaces any value the field held
        // before.
        keyShareAccessTypeTimeModel.gson = gson;
    }

    public static void injectApplication(KeyShareAccessTypeTimeModel keyShareAccessTypeTimeModel, Application application) {
        keyShareAccessTypeTimeModel.application = application;
    }
}
