/*
 * Builds EmailLoginBindModel objects. The repository manager is passed to the constructor, then
 * gson and application are written straight into fields of the model, so those fields must stay
 * visible to this package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new EmailLoginBindModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class EmailLoginBindModelFactory implements dagger.internal.Factory<EmailLoginBindModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The providers are stored unchecked; a null provider only fails with NullPointerException when
   * get() first runs.
   */
  public EmailLoginBindModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmailLoginBindModel get() {
    // Delegates to the static provideInstance, which can also be called with providers the caller
    // supplies.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static EmailLoginBindModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The repository manager is obtained first; a failure there aborts the build before gson or
    // application is requested.
    EmailLoginBindModel instance = new EmailLoginBindModel(repositoryManagerProvider.get());
    // Assigned only after the constructor has finished, so the model cannot use these values while
    // it is being constructed.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static EmailLoginBindModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EmailLoginBindModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
