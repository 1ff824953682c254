/*
 * Fills the gson and application fields of a DeviceScanModel that already exists. injectMembers
 * takes one value from each stored provider and passes it to the static setters, which
 * DeviceScanModelFactory also calls directly when it builds a model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceScanModelMembersInjector implements MembersInjector<DeviceScanModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceScanModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceScanModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceScanModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceScanModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null Gson is stored as given, and the field must
   * stay visible from this package.
   */
  public static void injectGson(DeviceScanModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceScanModel instance, Application application) {
    instance.application = application;
  }
}
