/*
 * Supplies DeviceNoneModel objects to Dagger from providers for the repository manager, Gson and
 * Application. injectModel constructs the model with the repository manager, then sets gson and
 * application using DeviceNoneModelMembersInjector's static methods; get() passes the stored
 * providers to injectModel.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceNoneModelFactory implements Factory<DeviceNoneModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceNoneModelFactory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceNoneModel get() {
    // Nothing is cached: each call resolves the providers and builds a new model.
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceNoneModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The constructor finishes before gson and application are assigned, so it cannot depend on
    // them.
    DeviceNoneModel instance = new DeviceNoneModel(repositoryManagerProvider.get());
    DeviceNoneModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceNoneModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceNoneModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceNoneModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Skips field injection, returning a model with only its repository manager supplied by this
   * method.
   */
  public static DeviceNoneModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new DeviceNoneModel(repositoryManager);
  }
}
