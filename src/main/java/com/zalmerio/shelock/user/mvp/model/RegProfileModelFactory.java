/*
 * Builds RegProfileModel objects. The repository manager goes in through the constructor, then
 * gson and application are written straight into fields of the model, which therefore must stay
 * visible to this package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new RegProfileModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class RegProfileModelFactory implements dagger.internal.Factory<RegProfileModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Providers are kept without a null check; a null one fails with NullPointerException on the
   * first get(), not during construction.
   */
  public RegProfileModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RegProfileModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static RegProfileModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // If the repository manager's get() throws, construction is skipped and neither gson nor
    // application is fetched.
    RegProfileModel instance = new RegProfileModel(repositoryManagerProvider.get());
    // Field injection follows construction, so the constructor of the model cannot use gson or
    // application from this factory.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static RegProfileModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new RegProfileModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
