/*
 * Hands Dagger DeviceLogsModel instances built from three stored providers. get() calls
 * injectModel, which constructs the model with the repository manager and then assigns gson and
 * application through DeviceLogsModelMembersInjector's static setters, so a finished model has all
 * three dependencies.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceLogsModelFactory implements Factory<DeviceLogsModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceLogsModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceLogsModel get() {
    // A new model comes back on every call, and all three providers are queried again.
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceLogsModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Field assignment follows construction, so gson and application are still unset while
    // DeviceLogsModel's constructor runs.
    DeviceLogsModel instance = new DeviceLogsModel(repositoryManagerProvider.get());
    DeviceLogsModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceLogsModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceLogsModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceLogsModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only the repository manager is supplied here; the two injected fields are left for a caller to
   * set.
   */
  public static DeviceLogsModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new DeviceLogsModel(repositoryManager);
  }
}
