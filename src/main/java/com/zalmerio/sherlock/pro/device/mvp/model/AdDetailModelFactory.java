/*
 * Creates AdDetailModel objects on request from Dagger. get() passes the three stored providers to
 * provideInstance, which builds the model from the repository manager and then sets its gson and
 * application fields through the static setters of AdDetailModelMembersInjector. The factory
 * caches nothing, so each get() call builds a new model and reads each provider again.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdDetailModelFactory implements Factory<AdDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AdDetailModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdDetailModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AdDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The constructor has to run before the two setters below, because they write into this
    // instance; only the repository manager is passed to the constructor.
    AdDetailModel instance = new AdDetailModel(repositoryManagerProvider.get());
    AdDetailModelMembersInjector.injectGson(instance, gsonProvider.get());
    AdDetailModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AdDetailModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new AdDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Runs only the constructor and sets neither gson nor application, so a caller using this path
   * has to inject those fields itself.
   */
  public static AdDetailModel newAdDetailModel(IRepositoryManager repositoryManager) {
    return new AdDetailModel(repositoryManager);
  }
}
