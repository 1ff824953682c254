/*
 * Sets gson and application on a MineModel that already exists. injectMembers reads one value from
 * each provider and calls the static setters, which assign the fields directly. MineModelFactory
 * calls the same setters without creating this injector.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class MineModelMembersInjector implements dagger.MembersInjector<MineModel> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MineModelMembersInjector(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static dagger.MembersInjector<MineModel> create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MineModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(MineModel instance) {
    // Gson is set before the Application. Both providers are asked on every call.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The field has to be visible within the package for this direct write.
   */
  public static void injectGson(MineModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(MineModel instance, Application application) {
    instance.application = application;
  }
}
