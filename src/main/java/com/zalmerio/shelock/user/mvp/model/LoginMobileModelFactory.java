/*
 * Produces LoginMobileModel objects. The repository manager is supplied through the constructor,
 * and Gson and the Application are then assigned through LoginMobileModelMembersInjector's static
 * setters. get forwards its stored providers to the static provideInstance, which performs these
 * steps in order. newInstance builds the model without the two fields.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class LoginMobileModelFactory implements dagger.internal.Factory<LoginMobileModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginMobileModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginMobileModel get() {
    // Nothing is kept between calls, so each get produces a new LoginMobileModel.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static LoginMobileModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The constructor runs before the field setters because they need the object to exist.
    LoginMobileModel instance = new LoginMobileModel(repositoryManagerProvider.get());
    LoginMobileModelMembersInjector.injectGson(instance, gsonProvider.get());
    LoginMobileModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LoginMobileModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginMobileModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * gson and application remain null until the caller sets them, for example through
   * LoginMobileModelMembersInjector.
   */
  public static LoginMobileModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new LoginMobileModel(repositoryManager);
  }
}
