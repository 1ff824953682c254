/*
 * Fills the gson and application fields of a KeyManageDisableUserModel that already exists.
 * injectMembers asks each stored provider for a value on every call and passes it to the matching
 * static setter, and KeyManageDisableUserModelFactory reuses those setters when it builds a model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyManageDisableUserModelMembersInjector implements MembersInjector<KeyManageDisableUserModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KeyManageDisableUserModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<KeyManageDisableUserModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new KeyManageDisableUserModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(KeyManageDisableUserModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(KeyManageDisableUserModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Stores the given Application in the model's field as is, with no null check, through direct
   * field access from this package.
   */
  public static void injectApplication(KeyManageDisableUserModel instance,
      Application application) {
    instance.application = application;
  }
}
