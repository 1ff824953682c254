/*
 * Builds DeviceAdjustCheckS2Model objects for Dagger by holding three providers and resolving them
 * only when an instance is requested. get() delegates to injectModel, which runs the constructor
 * with the repository manager and then passes the Gson and Application values to
 * DeviceAdjustCheckS2ModelMembersInjector's static setters.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceAdjustCheckS2ModelFactory implements Factory<DeviceAdjustCheckS2Model> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceAdjustCheckS2ModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceAdjustCheckS2Model get() {
    // Each call resolves all three providers again and constructs a new model, so this factory
    // keeps no instance of its own.
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceAdjustCheckS2Model injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The constructor runs before either field is assigned, so code inside it cannot rely on gson
    // or application yet.
    DeviceAdjustCheckS2Model instance = new DeviceAdjustCheckS2Model(repositoryManagerProvider.get());
    DeviceAdjustCheckS2ModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceAdjustCheckS2ModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceAdjustCheckS2ModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceAdjustCheckS2ModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only constructs the model; this path does not assign gson or application, unlike get() and
   * injectModel.
   */
  public static DeviceAdjustCheckS2Model newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new DeviceAdjustCheckS2Model(repositoryManager);
  }
}
