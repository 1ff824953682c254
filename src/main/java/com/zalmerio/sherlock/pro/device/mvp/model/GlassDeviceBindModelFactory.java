/*
 * Builds GlassDeviceBindModel objects when Dagger asks for them. get() forwards the three
 * providers to provideInstance, which constructs the model from the repository manager and then
 * sets gson and application through GlassDeviceBindModelMembersInjector. Each call creates a new
 * model and reads every provider again, so any sharing comes from how those providers are scoped.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlassDeviceBindModelFactory implements Factory<GlassDeviceBindModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public GlassDeviceBindModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GlassDeviceBindModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static GlassDeviceBindModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // Must run before the setters below, since they write into this instance.
    GlassDeviceBindModel instance = new GlassDeviceBindModel(repositoryManagerProvider.get());
    GlassDeviceBindModelMembersInjector.injectGson(instance, gsonProvider.get());
    GlassDeviceBindModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static GlassDeviceBindModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new GlassDeviceBindModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Uses only the constructor; this method does not set gson or application, so another step must
   * inject them.
   */
  public static GlassDeviceBindModel newGlassDeviceBindModel(IRepositoryManager repositoryManager) {
    return new GlassDeviceBindModel(repositoryManager);
  }
}
