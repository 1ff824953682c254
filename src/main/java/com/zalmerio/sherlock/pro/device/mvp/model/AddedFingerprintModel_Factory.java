package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a AddedFingerprintModel whenever get() runs. Construction comes first and field assignment
 * second.
 */
public final class AddedFingerprintModel_Factory implements Factory<AddedFingerprintModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AddedFingerprintModel_Factory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AddedFingerprintModel get() {
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AddedFingerprintModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    AddedFingerprintModel instance = new AddedFingerprintModel(repositoryManagerProvider.get());
    // This runs after the constructor returns, so code in the AddedFingerprintModel constructor sees
    // gson and application before they are set.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only keeps the providers, so no dependency is resolved here.
   */
  public static AddedFingerprintModel_Factory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AddedFingerprintModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The result lacks gson and application until field
   * assignments set them.
   */
  public static AddedFingerprintModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new AddedFingerprintModel(repositoryManager);
  }
}
