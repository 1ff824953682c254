/*
 * Builds PwdCheckModel objects. The repository manager is a constructor argument, and gson and
 * application are then assigned directly to fields of the model, which must stay visible to this
 * package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new PwdCheckModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class PwdCheckModelFactory implements dagger.internal.Factory<PwdCheckModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers as given; a null provider is only detected, as NullPointerException, when
   * get() runs.
   */
  public PwdCheckModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PwdCheckModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static PwdCheckModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The repository manager is fetched before anything else, so if that throws, no model exists
    // and gson and application are not requested.
    PwdCheckModel instance = new PwdCheckModel(repositoryManagerProvider.get());
    // Runs after the constructor returns, so these two values cannot be used inside the model's
    // constructor.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static PwdCheckModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new PwdCheckModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
