/*
 * Assigns the gson and application fields on an EditDeviceNameModel after it has been constructed.
 * injectMembers reads each stored provider once per call and passes the values to the static
 * setters, which EditDeviceNameModelFactory also uses directly.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDeviceNameModelMembersInjector implements MembersInjector<EditDeviceNameModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EditDeviceNameModelMembersInjector(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<EditDeviceNameModel> create(Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new EditDeviceNameModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(EditDeviceNameModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writes straight into the model's field, so the field must stay reachable from this package,
   * and a null argument is stored unchanged.
   */
  public static void injectGson(EditDeviceNameModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(EditDeviceNameModel instance, Application application) {
    instance.application = application;
  }
}
