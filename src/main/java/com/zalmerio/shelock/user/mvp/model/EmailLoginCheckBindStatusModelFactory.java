/*
 * Builds EmailLoginCheckBindStatusModel objects for Dagger. The repository manager goes in through
 * the constructor, and Gson and the Application are then set as fields through the static setters
 * of EmailLoginCheckBindStatusModelMembersInjector. get hands off to the static provideInstance,
 * so every fully filled model goes through the same three steps in the same order. newInstance
 * runs only the constructor.
 */
package com.zalmerio.shelock.user.mvp.model;

import android.app.Application;

import javax.inject.Provider;

public final class EmailLoginCheckBindStatusModelFactory implements dagger.internal.Factory<EmailLoginCheckBindStatusModel> {
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EmailLoginCheckBindStatusModelFactory(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmailLoginCheckBindStatusModel get() {
    // The factory keeps no built model, so every get call returns a new instance and asks all
    // three providers again.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static EmailLoginCheckBindStatusModel provideInstance(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The constructor must run first because field injection needs an existing object. The two
    // setters then fill gson and application on that object.
    EmailLoginCheckBindStatusModel instance = new EmailLoginCheckBindStatusModel(repositoryManagerProvider.get());
    EmailLoginCheckBindStatusModelMembersInjector.injectGson(instance, gsonProvider.get());
    EmailLoginCheckBindStatusModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static EmailLoginCheckBindStatusModelFactory create(
      Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new EmailLoginCheckBindStatusModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only the constructor runs here. Reference fields start out null, so gson and application stay
   * null until the caller sets them, for example through
   * EmailLoginCheckBindStatusModelMembersInjector.
   */
  public static EmailLoginCheckBindStatusModel newInstance(com.jess.arms.integration.IRepositoryManager repositoryManager) {
    return new EmailLoginCheckBindStatusModel(repositoryManager);
  }
}
