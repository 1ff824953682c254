/*
 * Creates FingerprintAndPwdListModel objects for Dagger. get() delegates to provideInstance, which
 * first constructs the model with the repository manager and then sets its gson and application
 * fields through FingerprintAndPwdListModelMembersInjector. Every call builds a new model and
 * fetches fresh values from all three providers, because this factory holds only the providers.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintAndPwdListModelFactory implements Factory<FingerprintAndPwdListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FingerprintAndPwdListModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FingerprintAndPwdListModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static FingerprintAndPwdListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The instance is created first because both setter calls below write into it.
    FingerprintAndPwdListModel instance = new FingerprintAndPwdListModel(repositoryManagerProvider.get());
    FingerprintAndPwdListModelMembersInjector.injectGson(instance, gsonProvider.get());
    FingerprintAndPwdListModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static FingerprintAndPwdListModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FingerprintAndPwdListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Calls only the constructor with the repository manager; gson and application are not set here
   * and stay as the constructor leaves them.
   */
  public static FingerprintAndPwdListModel newFingerprintAndPwdListModel(
      IRepositoryManager repositoryManager) {
    return new FingerprintAndPwdListModel(repositoryManager);
  }
}
