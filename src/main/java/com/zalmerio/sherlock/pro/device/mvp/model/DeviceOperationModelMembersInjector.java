/*
 * Assigns gson and application on an existing DeviceOperationModel by writing its fields directly.
 * injectMembers takes a value from each stored provider and calls the static setters, which
 * DeviceOperationModelFactory also invokes after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceOperationModelMembersInjector implements MembersInjector<DeviceOperationModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceOperationModelMembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceOperationModel> create(
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceOperationModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceOperationModel instance) {
    // Each call queries both providers, gson before application, and overwrites any earlier field
    // values.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(DeviceOperationModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceOperationModel instance, Application application) {
    instance.application = application;
  }
}
