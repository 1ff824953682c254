/*
 * Builds EmailBindModel objects. The repository manager is passed to the constructor, while gson
 * and application are assigned directly to fields of the model, which therefore must stay visible
 * to this package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new EmailBindModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class EmailBindModelFactory implements dagger.internal.Factory<EmailBindModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the three providers unchecked; a null one surfaces as NullPointerException on the first
   * get(), not here.
   */
  public EmailBindModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmailBindModel get() {
    // The static provideInstance holds the real work, so code holding its own providers can build
    // a model without a factory object.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static EmailBindModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // If the repository manager's get() throws, construction never happens and gson and
    // application are not requested.
    EmailBindModel instance = new EmailBindModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static EmailBindModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EmailBindModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
