/*
 * Assigns the error handler, application, image loader and app manager to an existing
 * SKeyDetialPresenter. An injector object holds one Provider for each of the four values and, in
 * injectMembers, reads each one and routes it through a static setter. SKeyDetialPresenter_Factory
 * calls the same static setters directly after constructing a presenter, so both paths write the
 * fields the same way.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SKeyDetialPresenter_MembersInjector implements dagger.MembersInjector<SKeyDetialPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SKeyDetialPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static dagger.MembersInjector<SKeyDetialPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SKeyDetialPresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SKeyDetialPresenter instance) {
    // Every call to injectMembers fetches fresh values from the providers and overwrites whatever
    // the four fields held before. Running it twice on one presenter therefore replaces the
    // earlier objects rather than keeping them.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(SKeyDetialPresenter instance, RxErrorHandler errorHandler) {
    // Writes the field directly, with no check of either argument. A null instance raises
    // NullPointerException, and a null errorHandler is stored as given.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(SKeyDetialPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(SKeyDetialPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(SKeyDetialPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
