/*
 * Writes the gson and application fields of an existing DeviceGuideModel directly. injectMembers
 * takes a value from each provider and calls the two static setters, which DeviceGuideModelFactory
 * reuses right after constructing a model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceGuideModelMembersInjector implements MembersInjector<DeviceGuideModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceGuideModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceGuideModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DeviceGuideModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceGuideModel instance) {
    // Providers are resolved per call, gson first; repeating the call replaces both fields.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(DeviceGuideModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceGuideModel instance, Application application) {
    instance.application = application;
  }
}
