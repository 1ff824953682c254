/*
 * Performs field injection on an existing FingerprintAndPwdListModel. injectMembers takes one
 * value from the Gson provider and one from the Application provider and hands them to the static
 * setters. FingerprintAndPwdListModelFactory calls those setters directly during construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintAndPwdListModelMembersInjector implements MembersInjector<FingerprintAndPwdListModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FingerprintAndPwdListModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<FingerprintAndPwdListModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FingerprintAndPwdListModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(FingerprintAndPwdListModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(FingerprintAndPwdListModel instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Assigns the Application reference directly to the model's field without checks, so a null
   * argument is stored as given.
   */
  public static void injectApplication(FingerprintAndPwdListModel instance,
      Application application) {
    instance.application = application;
  }
}
