package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a PartRelatedDeviceModel whenever get() runs. Construction comes first and field assignment
 * second.
 */
public final class PartRelatedDeviceModelFactory implements Factory<PartRelatedDeviceModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PartRelatedDeviceModelFactory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PartRelatedDeviceModel get() {
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static PartRelatedDeviceModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    PartRelatedDeviceModel instance = new PartRelatedDeviceModel(repositoryManagerProvider.get());
    // This runs after the constructor returns, so code in the PartRelatedDeviceModel constructor sees
    // gson and application before they are set.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only keeps the providers, so no dependency is resolved here.
   */
  public static PartRelatedDeviceModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PartRelatedDeviceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The result lacks gson and application until field
   * assignments set them.
   */
  public static PartRelatedDeviceModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new PartRelatedDeviceModel(repositoryManager);
  }
}
