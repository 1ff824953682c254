/*
 * Sets gson and application on a PartFingerAndPasswordModel that already exists, as a
 * dagger.MembersInjector. The two providers given at construction are read once per injectMembers
 * call, and the values go through the static setters. PartFingerAndPasswordModelFactory calls the
 * same setters directly after building the model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class PartFingerAndPasswordModelMembersInjector implements dagger.MembersInjector<PartFingerAndPasswordModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public PartFingerAndPasswordModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<PartFingerAndPasswordModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new PartFingerAndPasswordModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(PartFingerAndPasswordModel partFingerAndPasswordModel) {
        // Calling injectMembers again reads the providers again and overwrites both fields with
        // the new values.
        injectGson(partFingerAndPasswordModel, this.gsonProvider.get());
        injectApplication(partFingerAndPasswordModel, this.applicationProvider.get());
    }

    public static void injectGson(PartFingerAndPasswordModel partFingerAndPasswordModel, com.google.gson.Gson gson) {
        partFingerAndPasswordModel.gson = gson;
    }

    public static void injectApplication(PartFingerAndPasswordModel partFingerAndPasswordModel, Application application) {
        partFingerAndPasswordModel.application = application;
    }
}
