/*
 * Sets the gson and application fields on an EmailLoginCheckBindStatusModel after it has been
 * constructed. injectMembers fetches both values from the providers held by this injector. The
 * static setters can also be called with no injector instance, which is how
 * EmailLoginCheckBindStatusModelFactory fills each model it builds.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class EmailLoginCheckBindStatusModelMembersInjector implements dagger.MembersInjector<EmailLoginCheckBindStatusModel> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EmailLoginCheckBindStatusModelMembersInjector(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static dagger.MembersInjector<EmailLoginCheckBindStatusModel> create(
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EmailLoginCheckBindStatusModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(EmailLoginCheckBindStatusModel instance) {
    // Gson is set first, then the Application. Each provider is asked once per call.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The setter is static, so a factory can fill a model it has just constructed without creating
   * an injector. The field is written directly and cannot be private.
   */
  public static void injectGson(EmailLoginCheckBindStatusModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(EmailLoginCheckBindStatusModel instance, Application application) {
    instance.application = application;
  }
}
