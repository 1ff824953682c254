package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a AddPwdModel whenever get() runs. Construction comes first and field assignment
 * second.
 */
public final class AddPwdModel_Factory implements Factory<AddPwdModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AddPwdModel_Factory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AddPwdModel get() {
    return injectModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AddPwdModel injectModel(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    AddPwdModel instance = new AddPwdModel(repositoryManagerProvider.get());
    // This runs after the constructor returns, so code in the AddPwdModel constructor sees
    // gson and application before they are set.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Only keeps the providers, so no dependency is resolved here.
   */
  public static AddPwdModel_Factory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AddPwdModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The result lacks gson and application until field
   * assignments set them.
   */
  public static AddPwdModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new AddPwdModel(repositoryManager);
  }
}
