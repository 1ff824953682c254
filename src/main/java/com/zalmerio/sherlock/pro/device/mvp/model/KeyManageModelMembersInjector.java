/*
 * Sets the gson and application fields on a KeyManageModel after construction. injectMembers
 * fetches one value per stored provider on each call and passes it to the static setters, which
 * KeyManageModelFactory also calls directly.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyManageModelMembersInjector implements MembersInjector<KeyManageModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KeyManageModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<KeyManageModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new KeyManageModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(KeyManageModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible from this package; null is stored
   * without complaint.
   */
  public static void injectGson(KeyManageModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(KeyManageModel instance, Application application) {
    instance.application = application;
  }
}
