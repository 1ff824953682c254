/*
 * Fills the gson and application fields of a KeyShareUserModel that already exists, as a
 * dagger.MembersInjector. injectMembers reads each provider once per call and passes the values to
 * the static setters. Those setters write the fields directly and are also called by
 * KeyShareUserModelFactory.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareUserModelMembersInjector implements dagger.MembersInjector<KeyShareUserModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public KeyShareUserModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<KeyShareUserModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new KeyShareUserModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(KeyShareUserModel keyShareUserModel) {
        injectGson(keyShareUserModel, this.gsonProvider.get());
        injectApplication(keyShareUserModel, this.applicationProvider.get());
    }

    public static void injectGson(KeyShareUserModel keyShareUserModel, com.google.gson.Gson gson) {
        // Overwrites any earlier gson value without a check; passing null is accepted and stored.
        keyShareUserModel.gson = gson;
    }

    public static void injectApplication(KeyShareUserModel keyShareUserModel, Application application) {
        keyShareUserModel.application = application;
    }
}
