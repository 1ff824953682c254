/*
 * Builds EmailBoundModel objects. The repository manager is handed to the constructor and gson and
 * application are then set directly on fields of the model, which must stay visible to this
 * package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new EmailBoundModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class EmailBoundModelFactory implements dagger.internal.Factory<EmailBoundModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Providers are kept as passed; a null one causes NullPointerException only when get() is first
   * called.
   */
  public EmailBoundModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmailBoundModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static EmailBoundModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Fetching the repository manager comes first, so if it throws, no model exists and gson and
    // application are never fetched.
    EmailBoundModel instance = new EmailBoundModel(repositoryManagerProvider.get());
    // Field injection happens after the constructor returns, so these values are unavailable
    // inside the constructor.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static EmailBoundModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EmailBoundModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
