/*
 * Builds CaptchaModel objects. The repository manager goes in through the constructor, then gson
 * and application are written straight into fields of the model, so those fields must stay visible
 * to this package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new CaptchaModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class CaptchaModel_Factory implements dagger.internal.Factory<CaptchaModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Keeps the providers as given with no null check, so a null provider fails with
   * NullPointerException only on the first get().
   */
  public CaptchaModel_Factory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CaptchaModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static CaptchaModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The repository manager is fetched first; if that get() throws, no model is built and the
    // other two providers are never called.
    CaptchaModel instance = new CaptchaModel(repositoryManagerProvider.get());
    // Set only after the constructor has returned, so the constructor cannot use the gson or
    // application supplied here.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static CaptchaModel_Factory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new CaptchaModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
