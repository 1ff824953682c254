/*
 * Injects the gson and application fields into a GlassDeviceBindModel after construction.
 * injectMembers pulls one value from each stored provider per call and passes it to the static
 * setters, and GlassDeviceBindModelFactory calls those setters directly while building the model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlassDeviceBindModelMembersInjector implements MembersInjector<GlassDeviceBindModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public GlassDeviceBindModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<GlassDeviceBindModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new GlassDeviceBindModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(GlassDeviceBindModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writes the model's field directly without validation, which requires the field to stay visible
   * from this package.
   */
  public static void injectGson(GlassDeviceBindModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(GlassDeviceBindModel instance, Application application) {
    instance.application = application;
  }
}
