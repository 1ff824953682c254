/*
 * Creates LoginPwdModel instances for Dagger. The repository manager goes into the constructor,
 * and the static setters of LoginPwdModelMembersInjector then set the gson and application fields.
 * get uses the same static provideInstance that other callers can use with their own providers.
 * newInstance leaves both fields unset.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class LoginPwdModelFactory implements dagger.internal.Factory<LoginPwdModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginPwdModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginPwdModel get() {
    // This factory holds only providers, so every get returns a new LoginPwdModel.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static LoginPwdModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Field injection needs the object to exist, so the constructor comes first. The setters
    // follow in the order gson, then application.
    LoginPwdModel instance = new LoginPwdModel(repositoryManagerProvider.get());
    LoginPwdModelMembersInjector.injectGson(instance, gsonProvider.get());
    LoginPwdModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LoginPwdModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginPwdModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only the repository manager is supplied here. gson and application stay null until the caller
   * sets them.
   */
  public static LoginPwdModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new LoginPwdModel(repositoryManager);
  }
}
