/*
 * Fills the gson and application fields of an existing DeviceNoneModel by direct assignment.
 * injectMembers resolves each provider and hands the results to the static setters, which
 * DeviceNoneModelFactory calls as well after building a model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceNoneModelMembersInjector implements MembersInjector<DeviceNoneModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceNoneModelMembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceNoneModel> create(
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceNoneModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceNoneModel instance) {
    // Providers are resolved every time, gson first; a second call replaces both fields.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(DeviceNoneModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceNoneModel instance, Application application) {
    instance.application = application;
  }
}
