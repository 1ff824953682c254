/*
 * Sets two dependencies on an AboutModel after it is constructed. injectMembers takes one Gson and
 * one Application from the providers passed to the constructor, then hands each to its static
 * setter.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Fills the gson and application fields of an already built AboutModel. The fields are
 * assigned directly, so they must stay visible to this package.
 */
public final class AboutModel_MembersInjector implements dagger.MembersInjector<AboutModel> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AboutModel_MembersInjector(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static dagger.MembersInjector<AboutModel> create(Provider<com.google.gson.Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AboutModel_MembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(AboutModel instance) {
    // Each injection asks the provider again. Gson is set before application, so if the Gson
    // provider throws, the application field stays unset.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The static setters take a ready value and do not touch the providers.
   */
  public static void injectGson(AboutModel instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(AboutModel instance, Application application) {
    instance.application = application;
  }
}
