package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a PartRelateDeviceModel whenever get() runs. Construction comes first and field assignment
 * second.
 */
public final class PartRelateDeviceModelFactory implements Factory<PartRelateDeviceModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PartRelateDeviceModelFactory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PartRelateDeviceModel get() {
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static PartRelateDeviceModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    PartRelateDeviceModel instance = new PartRelateDeviceModel(repositoryManagerProvider.get());
    // This runs after the constructor returns, so code in the PartRelateDeviceModel constructor sees
    // gson and application before they are set.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only keeps the providers, so no dependency is resolved here.
   */
  public static PartRelateDeviceModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PartRelateDeviceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The result lacks gson and application until field
   * assignments set them.
   */
  public static PartRelateDeviceModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new PartRelateDeviceModel(repositoryManager);
  }
}
