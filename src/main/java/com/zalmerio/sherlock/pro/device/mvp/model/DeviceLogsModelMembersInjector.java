/*
 * Sets gson and application on an existing DeviceLogsModel by writing its fields directly.
 * injectMembers resolves both stored providers and forwards the values to the static setters,
 * which DeviceLogsModelFactory also calls after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceLogsModelMembersInjector implements MembersInjector<DeviceLogsModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceLogsModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceLogsModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DeviceLogsModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceLogsModel instance) {
    // Both providers are asked on each call, gson before application, and earlier values are
    // overwritten.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(DeviceLogsModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceLogsModel instance, Application application) {
    instance.application = application;
  }
}
