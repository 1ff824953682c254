/*
 * Sets the gson and application fields of an existing KeyShareAccessTypeOftenModel as a
 * dagger.MembersInjector. The two providers are kept from construction. Each injectMembers call
 * reads both and routes the values through the static setters, which other code can also call
 * directly with values it already holds.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyShareAccessTypeOftenModelMembersInjector implements dagger.MembersInjector<KeyShareAccessTypeOftenModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public KeyShareAccessTypeOftenModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<KeyShareAccessTypeOftenModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new KeyShareAccessTypeOftenModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(KeyShareAccessTypeOftenModel keyShareAccessTypeOftenModel) {
        // Provider.get runs on every call, so whether repeated injections share one Gson depends
        // on how that provider is bound.
        injectGson(keyShareAccessTypeOftenModel, this.gsonProvider.get());
        injectApplication(keyShareAccessTypeOftenModel, this.applicationProvider.get());
    }

    public static void injectGson(KeyShareAccessTypeOftenModel keyShareAccessTypeOftenModel, com.google.gson.Gson gson) {
        keyShareAccessTypeOftenModel.gson = gson;
    }

    public static void injectApplication(KeyShareAccessTypeOftenModel keyShareAccessTypeOftenModel, Application application) {
        keyShareAccessTypeOftenModel.application = application;
    }
}
