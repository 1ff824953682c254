/*
 * Builds EmailCaptchaModel objects. The repository manager is a constructor argument, and gson and
 * application are then assigned straight to fields of the model, which must stay visible to this
 * package.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

/**
 * Produces a new EmailCaptchaModel per get(), pulling the repository manager, gson and application from their
 * providers each time.
 */
public final class EmailCaptchaModelFactory implements dagger.internal.Factory<EmailCaptchaModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EmailCaptchaModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmailCaptchaModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * If the repository manager's get() throws, no model is created and the gson and application
   * providers are not called.
   */
  public static EmailCaptchaModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    EmailCaptchaModel instance = new EmailCaptchaModel(repositoryManagerProvider.get());
    // Set after construction, so the constructor of the model cannot rely on gson or application
    // from here.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * DaggerEmailCaptchaComponent wraps the factory returned here in DoubleCheck, so each component
   * builds its model once and then reuses it.
   */
  public static EmailCaptchaModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EmailCaptchaModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
