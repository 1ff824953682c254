/*
 * Produces EditDeviceNameModel instances for Dagger. get() forwards the three providers to
 * provideInstance, which creates the model from the repository manager and then assigns gson and
 * application through EditDeviceNameModelMembersInjector. No instance is kept between calls, so
 * sharing a model depends only on how the caller scopes this factory.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditDeviceNameModelFactory implements Factory<EditDeviceNameModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EditDeviceNameModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EditDeviceNameModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static EditDeviceNameModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The model must exist before the injector's setters can assign its fields, so this line has
    // to stay ahead of them.
    EditDeviceNameModel instance = new EditDeviceNameModel(repositoryManagerProvider.get());
    EditDeviceNameModelMembersInjector.injectGson(instance, gsonProvider.get());
    EditDeviceNameModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static EditDeviceNameModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EditDeviceNameModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Builds the model from the repository manager alone; this method never assigns the gson or
   * application fields.
   */
  public static EditDeviceNameModel newEditDeviceNameModel(IRepositoryManager repositoryManager) {
    return new EditDeviceNameModel(repositoryManager);
  }
}
