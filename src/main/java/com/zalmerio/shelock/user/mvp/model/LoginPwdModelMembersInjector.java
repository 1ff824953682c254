/*
 * Fills the gson and application fields of an existing LoginPwdModel. injectMembers takes one
 * value from each stored provider and passes it to the static setters, which write the fields
 * directly. LoginPwdModelFactory calls the same setters on each model it constructs.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class LoginPwdModelMembersInjector implements dagger.MembersInjector<LoginPwdModel> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginPwdModelMembersInjector(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static dagger.MembersInjector<LoginPwdModel> create(
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginPwdModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(LoginPwdModel instance) {
    // Fields are set in the order gson, then application. Both providers are asked again on each
    // call.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * A field written directly like this cannot be private. The setter is static for the factory's
   * use.
   */
  public static void injectGson(LoginPwdModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(LoginPwdModel instance, Application application) {
    instance.application = application;
  }
}
