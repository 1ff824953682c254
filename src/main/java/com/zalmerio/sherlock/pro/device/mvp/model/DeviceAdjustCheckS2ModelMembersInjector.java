/*
 * Fills the gson and application fields of an already constructed DeviceAdjustCheckS2Model by
 * writing them directly. injectMembers pulls one value from each stored provider and passes it to
 * the two static setters, which DeviceAdjustCheckS2ModelFactory also calls right after
 * construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceAdjustCheckS2ModelMembersInjector implements MembersInjector<DeviceAdjustCheckS2Model> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceAdjustCheckS2ModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DeviceAdjustCheckS2Model> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DeviceAdjustCheckS2ModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DeviceAdjustCheckS2Model instance) {
    // Providers are resolved on every call, gson before application; injecting the same model
    // twice overwrites both fields.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(DeviceAdjustCheckS2Model instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DeviceAdjustCheckS2Model instance, Application application) {
    instance.application = application;
  }
}
