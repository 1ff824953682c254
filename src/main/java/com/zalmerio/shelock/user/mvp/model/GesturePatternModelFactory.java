/*
 * Creates GesturePatternModel instances. The model receives an IRepositoryManager through its
 * constructor, and GesturePatternModelMembersInjector's static setters then assign Gson and the
 * Application to its fields. get and provideInstance share one build sequence, and the static
 * provideInstance lets callers pass in their own providers. newInstance skips the field step.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class GesturePatternModelFactory implements dagger.internal.Factory<GesturePatternModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public GesturePatternModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GesturePatternModel get() {
    // Every call builds a new GesturePatternModel, because this factory holds only providers and
    // no finished instance.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static GesturePatternModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The object must exist before its fields can be written, so the constructor comes first. Gson
    // is set before the Application.
    GesturePatternModel instance = new GesturePatternModel(repositoryManagerProvider.get());
    GesturePatternModelMembersInjector.injectGson(instance, gsonProvider.get());
    GesturePatternModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static GesturePatternModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new GesturePatternModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * gson and application are left null here. The caller has to fill them, for example through
   * GesturePatternModelMembersInjector.
   */
  public static GesturePatternModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new GesturePatternModel(repositoryManager);
  }
}
