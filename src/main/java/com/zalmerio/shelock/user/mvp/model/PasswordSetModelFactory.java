/*
 * Builds PasswordSetModel objects. The repository manager goes in through the constructor, and
 * gson and application are then written straight into fields of the model, so those fields must
 * stay visible to this package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new PasswordSetModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class PasswordSetModelFactory implements dagger.internal.Factory<PasswordSetModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * None of the three providers is checked for null here; a null one fails with
   * NullPointerException at the first get().
   */
  public PasswordSetModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PasswordSetModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static PasswordSetModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Repository manager first: if its get() throws, no model is built and the other providers are
    // never called.
    PasswordSetModel instance = new PasswordSetModel(repositoryManagerProvider.get());
    // This and the next field are set after construction, so the constructor of the model cannot
    // see them.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static PasswordSetModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new PasswordSetModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
