/*
 * Constructs LoginGesturePatternModel for Dagger. It passes the repository manager to the
 * constructor, then uses LoginGesturePatternModelMembersInjector's static setters to set the gson
 * and application fields. get calls the static provideInstance, so both paths return a model with
 * all three dependencies in place. newInstance runs only the constructor and leaves the fields for
 * the caller to set.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class LoginGesturePatternModelFactory implements dagger.internal.Factory<LoginGesturePatternModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginGesturePatternModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginGesturePatternModel get() {
    // No instance is cached here, so repeated get calls return separate models.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static LoginGesturePatternModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Construction has to come before field injection. The repository manager is fetched first,
    // then Gson, then the Application.
    LoginGesturePatternModel instance = new LoginGesturePatternModel(repositoryManagerProvider.get());
    LoginGesturePatternModelMembersInjector.injectGson(instance, gsonProvider.get());
    LoginGesturePatternModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LoginGesturePatternModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginGesturePatternModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Returns a model whose gson and application are still null.
   * LoginGesturePatternModelMembersInjector can fill them afterwards.
   */
  public static LoginGesturePatternModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new LoginGesturePatternModel(repositoryManager);
  }
}
