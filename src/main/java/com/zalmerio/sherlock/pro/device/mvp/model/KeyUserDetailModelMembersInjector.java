/*
 * Sets gson and application on a KeyUserDetailModel after construction, as a
 * dagger.MembersInjector. Each injectMembers call takes one value from each stored provider and
 * assigns it through the static setters. KeyUserDetailModelFactory calls the same setters
 * directly, so changing a setter changes both paths.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeyUserDetailModelMembersInjector implements dagger.MembersInjector<KeyUserDetailModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public KeyUserDetailModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<KeyUserDetailModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new KeyUserDetailModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(KeyUserDetailModel keyUserDetailModel) {
        injectGson(keyUserDetailModel, this.gsonProvider.get());
        injectApplication(keyUserDetailModel, this.applicationProvider.get());
    }

    public static void injectGson(KeyUserDetailModel keyUserDetailModel, com.google.gson.Gson gson) {
        keyUserDetailModel.gson = gson;
    }

    public static void injectApplication(KeyUserDetailModel keyUserDetailModel, Application application) {
        // A direct field write with no check, so a null Application is stored as given.
        keyUserDetailModel.application = application;
    }
}
