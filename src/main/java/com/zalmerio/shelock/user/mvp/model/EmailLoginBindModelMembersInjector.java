/*
 * Fills the gson and application fields of an EmailLoginBindModel that already exists, taking each
 * value from a Dagger provider. injectMembers asks both providers for a value on every call and
 * passes the values to the static setters. The setters write the fields directly, so those fields
 * cannot be private. Callers that already hold the values can call the setters on their own.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class EmailLoginBindModelMembersInjector implements dagger.MembersInjector<EmailLoginBindModel> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EmailLoginBindModelMembersInjector(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static dagger.MembersInjector<EmailLoginBindModel> create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new EmailLoginBindModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(EmailLoginBindModel instance) {
    // Gson is set before Application. Both providers are asked again on each call, so whether two
    // models share one Gson depends on how the provider is scoped.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(EmailLoginBindModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(EmailLoginBindModel instance, Application application) {
    instance.application = application;
  }
}
