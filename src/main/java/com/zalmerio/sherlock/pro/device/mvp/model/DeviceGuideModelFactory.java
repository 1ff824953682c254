/*
 * Produces DeviceGuideModel instances for Dagger, keeping three providers and resolving them only
 * on request. injectModel builds the model with the repository manager, then assigns gson and
 * application via DeviceGuideModelMembersInjector's static setters; get() simply calls injectModel
 * with the stored providers.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceGuideModelFactory implements Factory<DeviceGuideModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceGuideModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceGuideModel get() {
    // No instance is kept, so each call constructs a new model and resolves every provider again.
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceGuideModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Gson and Application are assigned after construction, so the constructor of DeviceGuideModel
    // finds both unset.
    DeviceGuideModel instance = new DeviceGuideModel(repositoryManagerProvider.get());
    DeviceGuideModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceGuideModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceGuideModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceGuideModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructs with the repository manager alone; gson and application are not assigned on this
   * path.
   */
  public static DeviceGuideModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new DeviceGuideModel(repositoryManager);
  }
}
