/*
 * Sets the gson and application fields of an existing DeviceQrCodeModel by direct field writes.
 * injectMembers resolves both providers and passes the values to the static setters, the same ones
 * DeviceQrCodeModelFactory calls after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceQrCodeModelMembersInjector implements MembersInjector<DeviceQrCodeModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceQrCodeModelMembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceQrCodeModel> create(
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceQrCodeModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceQrCodeModel instance) {
    // Providers are resolved on each call, gson first; calling again replaces both fields.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(DeviceQrCodeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceQrCodeModel instance, Application application) {
    instance.application = application;
  }
}
