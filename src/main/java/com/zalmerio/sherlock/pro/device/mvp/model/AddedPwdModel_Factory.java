package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a AddedPwdModel whenever get() runs. Construction comes first and field assignment
 * second.
 */
public final class AddedPwdModel_Factory implements Factory<AddedPwdModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AddedPwdModel_Factory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AddedPwdModel get() {
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AddedPwdModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    AddedPwdModel instance = new AddedPwdModel(repositoryManagerProvider.get());
    // This runs after the constructor returns, so code in the AddedPwdModel constructor sees
    // gson and application before they are set.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only keeps the providers, so no dependency is resolved here.
   */
  public static AddedPwdModel_Factory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AddedPwdModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The result lacks gson and application until field
   * assignments set them.
   */
  public static AddedPwdModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new AddedPwdModel(repositoryManager);
  }
}
