/*
 * Produces DeviceQrCodeModel objects for Dagger from three stored providers resolved only on
 * request. injectModel constructs the model with the repository manager, then sets gson and
 * application through DeviceQrCodeModelMembersInjector's static setters; get() delegates to
 * injectModel.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceQrCodeModelFactory implements Factory<DeviceQrCodeModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceQrCodeModelFactory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceQrCodeModel get() {
    // A new model is built per call, with every provider resolved again.
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceQrCodeModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Construction precedes field assignment, so gson and application are unset inside
    // DeviceQrCodeModel's constructor.
    DeviceQrCodeModel instance = new DeviceQrCodeModel(repositoryManagerProvider.get());
    DeviceQrCodeModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceQrCodeModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceQrCodeModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceQrCodeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Returns a model given only its repository manager; gson and application are not set by this
   * method.
   */
  public static DeviceQrCodeModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new DeviceQrCodeModel(repositoryManager);
  }
}
