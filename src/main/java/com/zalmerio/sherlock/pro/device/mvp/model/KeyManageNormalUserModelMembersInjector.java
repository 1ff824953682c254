/*
 * Performs field injection on a KeyManageNormalUserModel that already exists. injectMembers takes
 * a value from each stored provider on every call and hands it to the static setters, and
 * KeyManageNormalUserModelFactory calls those same setters directly during construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyManageNormalUserModelMembersInjector implements MembersInjector<KeyManageNormalUserModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KeyManageNormalUserModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<KeyManageNormalUserModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new KeyManageNormalUserModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(KeyManageNormalUserModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(KeyManageNormalUserModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Writes the Application straight into the model's field without any check, relying on the field
   * being visible from this package.
   */
  public static void injectApplication(KeyManageNormalUserModel instance, Application application) {
    instance.application = application;
  }
}
