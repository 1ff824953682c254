/*
 * Supplies ScanQrCodeModel objects for Dagger: create or the constructor stores three providers,
 * get() passes them to the static injectModel, and newInstance offers the bare constructor call
 * without the field step.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new ScanQrCodeModel per get(): the constructor takes the repository manager, and gson and
 * application are set on the fields afterwards. Nothing is fetched from the providers when the
 * factory is created.
 */
public final class ScanQrCodeModelFactory implements Factory<ScanQrCodeModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ScanQrCodeModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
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
  public ScanQrCodeModel get() {
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static ScanQrCodeModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The repository manager provider is queried first because its value is the constructor
    // argument; gson and application are fetched only afterwards.
    ScanQrCodeModel instance = new ScanQrCodeModel(repositoryManagerProvider.get());
    // Constructor code runs before this point, so it cannot rely on gson or application having
    // been set by this factory.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static ScanQrCodeModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ScanQrCodeModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * This path skips both field assignments, so the caller receives a model whose gson and
   * application this factory has not set.
   */
  public static ScanQrCodeModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new ScanQrCodeModel(repositoryManager);
  }
}
