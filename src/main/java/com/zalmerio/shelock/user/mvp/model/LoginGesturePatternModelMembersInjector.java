/*
 * Injects Gson and the Application into the fields of an existing LoginGesturePatternModel.
 * injectMembers reads each provider once and calls the static setters. Those setters assign the
 * fields directly, and LoginGesturePatternModelFactory reuses them without creating an injector.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class LoginGesturePatternModelMembersInjector implements dagger.MembersInjector<LoginGesturePatternModel> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginGesturePatternModelMembersInjector(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static dagger.MembersInjector<LoginGesturePatternModel> create(
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginGesturePatternModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(LoginGesturePatternModel instance) {
    // The order is gson then application. A new value is requested from each provider on every
    // call.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Static, so the factory can call it on an object it has just constructed. The field must be
   * visible in the package for this write.
   */
  public static void injectGson(LoginGesturePatternModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(LoginGesturePatternModel instance, Application application) {
    instance.application = application;
  }
}
