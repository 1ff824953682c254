/*
 * Supplies KeyManageDisableUserModel instances to Dagger. get() hands the stored providers to
 * provideInstance, which creates the model with the repository manager and then assigns its gson
 * and application fields via KeyManageDisableUserModelMembersInjector. The factory keeps only the
 * providers, so each get() yields a separate model built from freshly requested values.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyManageDisableUserModelFactory implements Factory<KeyManageDisableUserModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KeyManageDisableUserModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyManageDisableUserModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static KeyManageDisableUserModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The model is constructed first because the two injector calls that follow write into it.
    KeyManageDisableUserModel instance = new KeyManageDisableUserModel(repositoryManagerProvider.get());
    KeyManageDisableUserModelMembersInjector.injectGson(instance, gsonProvider.get());
    KeyManageDisableUserModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static KeyManageDisableUserModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new KeyManageDisableUserModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Runs the constructor alone; gson and application are not assigned by this method and need
   * separate injection.
   */
  public static KeyManageDisableUserModel newKeyManageDisableUserModel(
      IRepositoryManager repositoryManager) {
    return new KeyManageDisableUserModel(repositoryManager);
  }
}
