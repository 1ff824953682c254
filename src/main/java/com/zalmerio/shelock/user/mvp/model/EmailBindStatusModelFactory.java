/*
 * Builds EmailBindStatusModel objects. The repository manager goes in through the constructor,
 * then gson and application are written straight into fields of the model, so those fields must
 * remain visible to this package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new EmailBindStatusModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class EmailBindStatusModelFactory implements dagger.internal.Factory<EmailBindStatusModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * No null check is made on the providers; a null one only fails with NullPointerException once
   * get() or provideInstance runs.
   */
  public EmailBindStatusModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmailBindStatusModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static EmailBindStatusModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Order is repository manager, then gson, then application; a failure in any get() stops the
    // build and later providers are not called.
    EmailBindStatusModel instance = new EmailBindStatusModel(repositoryManagerProvider.get());
    // This assignment runs after construction, so the constructor of the model cannot see these
    // two values yet.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static EmailBindStatusModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EmailBindStatusModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
