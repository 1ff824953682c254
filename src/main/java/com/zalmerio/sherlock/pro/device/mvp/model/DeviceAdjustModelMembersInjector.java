/*
 * Injects Gson and Application into an already built DeviceAdjustModel by assigning its fields
 * directly. injectMembers resolves each stored provider and hands the values to the static
 * setters, which DeviceAdjustModelFactory also calls after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceAdjustModelMembersInjector implements MembersInjector<DeviceAdjustModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceAdjustModelMembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceAdjustModel> create(
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceAdjustModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceAdjustModel instance) {
    // Each call resolves gson first, then application, and overwrites whatever the fields held
    // before.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(DeviceAdjustModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceAdjustModel instance, Application application) {
    instance.application = application;
  }
}
