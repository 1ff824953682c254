/*
 * Sets the gson and application fields of a FirmModel that has already been built. injectMembers
 * reads each stored provider once per call and passes the results to the static setters, which
 * FirmModelFactory also calls directly.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmModelMembersInjector implements MembersInjector<FirmModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FirmModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<FirmModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FirmModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(FirmModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Direct field write, so the field must remain visible from this package; the value is stored
   * without any check.
   */
  public static void injectGson(FirmModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(FirmModel instance, Application application) {
    instance.application = application;
  }
}
