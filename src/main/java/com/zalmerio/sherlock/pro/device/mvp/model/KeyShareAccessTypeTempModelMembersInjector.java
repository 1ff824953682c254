/*
 * Assigns gson and application to an already built KeyShareAccessTypeTempModel as a
 * dagger.MembersInjector. KeyShareAccessTypeTempModelFactory calls the two static setters right
 * after construction. injectMembers serves callers that hold this object and reads one value from
 * each stored provider per call.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareAccessTypeTempModelMembersInjector implements dagger.MembersInjector<KeyShareAccessTypeTempModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public KeyShareAccessTypeTempModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<KeyShareAccessTypeTempModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new KeyShareAccessTypeTempModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(KeyShareAccessTypeTempModel keyShareAccessTypeTempModel) {
        // Order is fixed: gson is set before application, so if the application provider throws,
        // gson has already been written and remains set.
        injectGson(keyShareAccessTypeTempModel, this.gsonProvider.get());
        injectApplication(keyShareAccessTypeTempModel, this.applicationProvider.get());
    }

    public static void injectGson(KeyShareAccessTypeTempModel keyShareAccessTypeTempModel, com.google.gson.Gson gson) {
        keyShareAccessTypeTempModel.gson = gson;
    }

    public static void injectApplication(KeyShareAccessTypeTempModel keyShareAccessTypeTempModel, Application application) {
        keyShareAccessTypeTempModel.application = application;
    }
}
