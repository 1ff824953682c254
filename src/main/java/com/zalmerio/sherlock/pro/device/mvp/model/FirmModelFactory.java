/*
 * Supplies FirmModel instances to Dagger. get() passes the stored providers to provideInstance,
 * which builds the model with the repository manager and then fills gson and application through
 * FirmModelMembersInjector's static setters. Nothing is cached, so every get() returns a newly
 * built model.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmModelFactory implements Factory<FirmModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FirmModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirmModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static FirmModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Construction precedes field injection because the setters need the object they write into.
    FirmModel instance = new FirmModel(repositoryManagerProvider.get());
    FirmModelMembersInjector.injectGson(instance, gsonProvider.get());
    FirmModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static FirmModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new FirmModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only the repository manager is supplied here, and this method leaves gson and application
   * unassigned.
   */
  public static FirmModel newFirmModel(IRepositoryManager repositoryManager) {
    return new FirmModel(repositoryManager);
  }
}
