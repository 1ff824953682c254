/*
 * Builds DeviceOperationModel instances for Dagger while keeping three providers unresolved until
 * needed. get() goes through injectModel, which constructs the model with the repository manager
 * and then assigns gson and application via DeviceOperationModelMembersInjector's static setters,
 * in that order.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceOperationModelFactory implements Factory<DeviceOperationModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceOperationModelFactory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceOperationModel get() {
    // Each call builds a new model and resolves all three providers again; no instance is held.
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceOperationModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Since fields are set only after this line, DeviceOperationModel's constructor sees gson and
    // application unset.
    DeviceOperationModel instance = new DeviceOperationModel(repositoryManagerProvider.get());
    DeviceOperationModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceOperationModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceOperationModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceOperationModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructs with the repository manager only; gson and application are not assigned here, so
   * they must be injected before use.
   */
  public static DeviceOperationModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new DeviceOperationModel(repositoryManager);
  }
}
