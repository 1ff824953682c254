/*
 * Builds AboutModel instances for Dagger. get() defers to provideAboutModel, which constructs the
 * model with the repository manager and then fills its gson and application fields through
 * AboutModel_MembersInjector. The three providers are stored at construction and queried on every
 * get(), so whether instances repeat depends on those providers rather than on this factory.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutModel_Factory implements Factory<AboutModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AboutModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutModel get() {
    return provideAboutModel(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Static equivalent of the constructor; it does nothing beyond wrapping the three providers.
   */
  public static AboutModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AboutModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static AboutModel provideAboutModel(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Constructor injection comes first because the member injections below need an existing
    // instance to write into.
    AboutModel instance = new AboutModel(repositoryManagerProvider.get());
    AboutModel_MembersInjector.injectGson(instance, gsonProvider.get());
    AboutModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Runs only the constructor, so gson and application stay null unless something injects them
   * afterwards.
   */
  public static AboutModel newAboutModel(IRepositoryManager repositoryManager) {
    return new AboutModel(repositoryManager);
  }
}
