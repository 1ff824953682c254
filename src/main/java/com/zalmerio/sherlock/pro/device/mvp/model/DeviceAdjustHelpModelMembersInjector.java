/*
 * Sets the gson and application fields of an existing DeviceAdjustHelpModel by direct field
 * writes. injectMembers takes a value from each provider and forwards it to the static setters,
 * the same ones DeviceAdjustHelpModelFactory uses once the constructor has run.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceAdjustHelpModelMembersInjector implements MembersInjector<DeviceAdjustHelpModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceAdjustHelpModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceAdjustHelpModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DeviceAdjustHelpModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceAdjustHelpModel instance) {
    // Both providers are queried on each call, in this order, and any earlier field values are
    // replaced.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(DeviceAdjustHelpModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceAdjustHelpModel instance, Application application) {
    instance.application = application;
  }
}
