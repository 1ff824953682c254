/*
 * Creates DeviceAdjustModel objects for Dagger from a repository-manager provider, a Gson provider
 * and an Application provider. get() forwards to injectModel, which builds the model with the
 * repository manager and then sets its remaining two fields through
 * DeviceAdjustModelMembersInjector's static methods.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceAdjustModelFactory implements Factory<DeviceAdjustModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceAdjustModelFactory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceAdjustModel get() {
    // The providers are asked again on every call, and a new model is built each time.
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static DeviceAdjustModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Fields are set only after this constructor returns, so DeviceAdjustModel's constructor
    // cannot use gson or application.
    DeviceAdjustModel instance = new DeviceAdjustModel(repositoryManagerProvider.get());
    DeviceAdjustModelMembersInjector.injectGson(instance, gsonProvider.get());
    DeviceAdjustModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceAdjustModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceAdjustModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Bypasses field injection: the returned model has only its repository manager set here.
   */
  public static DeviceAdjustModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new DeviceAdjustModel(repositoryManager);
  }
}
