/*
 * Builds RegionsModel objects. The repository manager is passed to the constructor, and gson and
 * application are then set directly on fields of the model, so those fields must stay visible to
 * this package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new RegionsModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class RegionsModelFactory implements dagger.internal.Factory<RegionsModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the three providers unchecked; a null one only shows up as NullPointerException once
   * get() is called.
   */
  public RegionsModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RegionsModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static RegionsModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The repository manager comes first; a failure there means no model is built and the other
    // two providers are never called.
    RegionsModel instance = new RegionsModel(repositoryManagerProvider.get());
    // Assigned after the constructor returns, so these values are not available while the model is
    // being constructed.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static RegionsModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new RegionsModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
