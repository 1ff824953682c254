/*
 * Creates KeyShareAccessTypeOftenModel objects for Dagger. get() forwards the stored providers to
 * provideInstance, which builds the model with the repository manager and then assigns its gson
 * and application fields through KeyShareAccessTypeOftenModelMembersInjector's static setters. The
 * factory holds nothing but the providers, so each get() returns a distinct model assembled from
 * freshly requested values.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyShareAccessTypeOftenModelFactory implements Factory<KeyShareAccessTypeOftenModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KeyShareAccessTypeOftenModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyShareAccessTypeOftenModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static KeyShareAccessTypeOftenModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The instance must exist before the two setters below can write its gson and application
    // fields.
    KeyShareAccessTypeOftenModel instance = new KeyShareAccessTypeOftenModel(repositoryManagerProvider.get());
    KeyShareAccessTypeOftenModelMembersInjector.injectGson(instance, gsonProvider.get());
    KeyShareAccessTypeOftenModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static KeyShareAccessTypeOftenModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new KeyShareAccessTypeOftenModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Builds the model from the repository manager only; this method does not assign gson or
   * application, so a caller going through it must inject those separately.
   */
  public static KeyShareAccessTypeOftenModel newKeyShareAccessTypeOftenModel(
      IRepositoryManager repositoryManager) {
    return new KeyShareAccessTypeOftenModel(repositoryManager);
  }
}
