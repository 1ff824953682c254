/*
 * Sets gson and application on a LoginMobileModel that has already been constructed, using values
 * from two providers. injectMembers fetches both values, and the static setters assign them
 * directly. LoginMobileModelFactory calls the setters without creating this injector.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class LoginMobileModelMembersInjector implements dagger.MembersInjector<LoginMobileModel> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginMobileModelMembersInjector(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static dagger.MembersInjector<LoginMobileModel> create(
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginMobileModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(LoginMobileModel instance) {
    // Gson is injected before the Application. Each call asks both providers.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * This direct write requires gson to be visible within the package. The setter is static, so no
   * injector instance is needed.
   */
  public static void injectGson(LoginMobileModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(LoginMobileModel instance, Application application) {
    instance.application = application;
  }
}
