/*
 * Supplies DeviceAdjustHelpModel instances to Dagger from three stored providers that are left
 * unresolved until get() runs. injectModel does the work: it constructs the model with the
 * repository manager, then sets gson and application through the static methods of
 * DeviceAdjustHelpModelMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceAdjustHelpModelFactory implements Factory<DeviceAdjustHelpModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceAdjustHelpModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceAdjustHelpModel get() {
    // Every call yields a newly constructed model; nothing is cached between calls.
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceAdjustHelpModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Construction comes first and field assignment second, so the model's constructor sees gson
    // and application still unset.
    DeviceAdjustHelpModel instance = new DeviceAdjustHelpModel(repositoryManagerProvider.get());
    DeviceAdjustHelpModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceAdjustHelpModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceAdjustHelpModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceAdjustHelpModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructs with the repository manager only; gson and application stay unassigned on this
   * path, so a caller must inject them separately.
   */
  public static DeviceAdjustHelpModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new DeviceAdjustHelpModel(repositoryManager);
  }
}
