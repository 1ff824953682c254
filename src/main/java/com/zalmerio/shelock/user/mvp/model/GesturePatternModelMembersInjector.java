/*
 * Assigns Gson and the Application to the fields of a GesturePatternModel that has already been
 * built. injectMembers takes one value from each stored provider, and the static setters write
 * them directly. GesturePatternModelFactory calls those setters without creating this injector.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class GesturePatternModelMembersInjector implements dagger.MembersInjector<GesturePatternModel> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public GesturePatternModelMembersInjector(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static dagger.MembersInjector<GesturePatternModel> create(
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new GesturePatternModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(GesturePatternModel instance) {
    // Fields are filled in a fixed order, gson then application. Each call asks the providers
    // again.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * A direct field write like this one needs gson to be visible within the package.
   */
  public static void injectGson(GesturePatternModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(GesturePatternModel instance, Application application) {
    instance.application = application;
  }
}
