/*
 * Supplies DeviceScanModel instances to Dagger. get() hands the stored providers to
 * provideInstance, which constructs the model with the repository manager and then fills gson and
 * application through DeviceScanModelMembersInjector's static setters. Each get() produces a fresh
 * model and asks every provider for a value again.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceScanModelFactory implements Factory<DeviceScanModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceScanModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceScanModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceScanModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Construction comes first because the field setters that follow need an existing instance.
    DeviceScanModel instance = new DeviceScanModel(repositoryManagerProvider.get());
    DeviceScanModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceScanModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceScanModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DeviceScanModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Calls only the constructor, so gson and application are not set by this method and need a
   * separate member-injection step.
   */
  public static DeviceScanModel newDeviceScanModel(IRepositoryManager repositoryManager) {
    return new DeviceScanModel(repositoryManager);
  }
}
