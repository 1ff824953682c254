/*
 * Supplies SherlockSettingModel objects for Dagger: create or the constructor stores three
 * providers, get() passes them to the static injectModel, and newInstance offers the bare
 * constructor call without the field step.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new SherlockSettingModel per get(): the constructor takes the repository manager, and gson and
 * application are set on the fields afterwards. Nothing is fetched from the providers when the
 * factory is created.
 */
public final class SherlockSettingModelFactory implements Factory<SherlockSettingModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SherlockSettingModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached, so two calls give two distinct models; whether they share one Gson or
   * Application depends on what the providers return.
   */
  @Override
  public SherlockSettingModel get() {
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static SherlockSettingModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The repository manager provider is queried first because its value is the constructor
    // argument; gson and application are fetched only afterwards.
    SherlockSettingModel instance = new SherlockSettingModel(repositoryManagerProvider.get());
    // Constructor code runs before this point, so it cannot rely on gson or application having
    // been set by this factory.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static SherlockSettingModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SherlockSettingModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * This path skips both field assignments, so the caller receives a model whose gson and
   * application this factory has not set.
   */
  public static SherlockSettingModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new SherlockSettingModel(repositoryManager);
  }
}
