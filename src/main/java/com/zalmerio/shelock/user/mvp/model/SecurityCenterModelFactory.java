/*
 * Builds SecurityCenterModel objects. The repository manager goes in through the constructor, then
 * gson and application are written straight into fields of the model, which must stay visible to
 * this package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new SecurityCenterModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class SecurityCenterModelFactory implements dagger.internal.Factory<SecurityCenterModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The providers are kept as passed, with no null check; a null provider fails with
   * NullPointerException only on the first get().
   */
  public SecurityCenterModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SecurityCenterModel get() {
    // The static provideInstance does the building, so callers with their own providers can skip
    // creating a factory.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static SecurityCenterModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The repository manager is requested first; if it throws, no model is created and gson and
    // application are not fetched.
    SecurityCenterModel instance = new SecurityCenterModel(repositoryManagerProvider.get());
    // Set only after construction, so the constructor of the model cannot rely on gson or
    // application supplied here.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static SecurityCenterModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SecurityCenterModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
