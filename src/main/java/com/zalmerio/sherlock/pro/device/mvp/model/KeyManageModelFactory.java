/*
 * Creates KeyManageModel objects for Dagger. get() delegates to provideInstance, which builds the
 * model with the repository manager and then sets gson and application through
 * KeyManageModelMembersInjector's static setters. No model is retained, so every get() call
 * constructs a new one and reads all three providers again.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyManageModelFactory implements Factory<KeyManageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KeyManageModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyManageModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static KeyManageModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Has to come before the field setters, which need the constructed instance.
    KeyManageModel instance = new KeyManageModel(repositoryManagerProvider.get());
    KeyManageModelMembersInjector.injectGson(instance, gsonProvider.get());
    KeyManageModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static KeyManageModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new KeyManageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Supplies only the repository manager; this method leaves gson and application unset.
   */
  public static KeyManageModel newKeyManageModel(IRepositoryManager repositoryManager) {
    return new KeyManageModel(repositoryManager);
  }
}
