/*
 * Supplies gson and application to a KeySharePermissionModel after it has been built, as a
 * dagger.MembersInjector. injectMembers reads both providers each time and passes the results to
 * the static setters, gson then application. The factory for the same model calls those setters
 * directly.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class KeySharePermissionModelMembersInjector implements dagger.MembersInjector<KeySharePermissionModel> {
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public KeySharePermissionModelMembersInjector(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        this.gsonProvider = provider;
        this.applicationProvider = provider2;
    }

    public static dagger.MembersInjector<KeySharePermissionModel> create(Provider<com.google.gson.Gson> provider, Provider<Application> provider2) {
        return new KeySharePermissionModelMembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(KeySharePermissionModel keySharePermissionModel) {
        injectGson(keySharePermissionModel, this.gsonProvider.get());
        injectApplication(keySharePermissionModel, this.applicationProvider.get());
    }

    public static void injectGson(KeySharePermissionModel keySharePermissionModel, com.google.gson.Gson gson) {
        // The field is written directly, so renaming it or making it private in
        // KeySharePermissionModel breaks this line.
        keySharePermissionModel.gson = gson;
    }

    public static void injectApplication(KeySharePermissionModel keySharePermissionModel, Application application) {
        keySharePermissionModel.application = application;
    }
}
