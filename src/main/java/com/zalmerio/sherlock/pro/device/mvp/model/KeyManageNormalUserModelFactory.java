/*
 * Produces KeyManageNormalUserModel instances for Dagger. get() passes the three providers to
 * provideInstance, which constructs the model from the repository manager and then fills gson and
 * application through KeyManageNormalUserModelMembersInjector. Every call builds a new model and
 * requests fresh values, so reuse depends only on the providers' own scoping.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyManageNormalUserModelFactory implements Factory<KeyManageNormalUserModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KeyManageNormalUserModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyManageNormalUserModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static KeyManageNormalUserModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Construction precedes the setter calls, which write into this instance.
    KeyManageNormalUserModel instance = new KeyManageNormalUserModel(repositoryManagerProvider.get());
    KeyManageNormalUserModelMembersInjector.injectGson(instance, gsonProvider.get());
    KeyManageNormalUserModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static KeyManageNormalUserModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new KeyManageNormalUserModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Calls only the constructor with the repository manager; gson and application are not set by
   * this method.
   */
  public static KeyManageNormalUserModel newKeyManageNormalUserModel(
      IRepositoryManager repositoryManager) {
    return new KeyManageNormalUserModel(repositoryManager);
  }
}
