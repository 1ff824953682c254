/*
 * Sets the error handler, application, image loader and app manager fields on a
 * SmartKeyAddNamePresenter that already exists. injectMembers pulls one value from each of the
 * four stored providers and passes it through a static setter. SmartKeyAddNamePresenterFactory
 * calls the same setters after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SmartKeyAddNamePresenterMembersInjector implements MembersInjector<SmartKeyAddNamePresenter> {
  /**
   * Each field gets its own provider, which is looked up again on every injectMembers call. A null
   * provider is accepted here and only fails at injection time.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SmartKeyAddNamePresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<SmartKeyAddNamePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SmartKeyAddNamePresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SmartKeyAddNamePresenter instance) {
    // The four lookups and writes happen in a fixed order. If one get() throws, the fields before
    // it are already updated and the rest are not.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      SmartKeyAddNamePresenter instance, RxErrorHandler rxErrorHandler) {
    // The field is written directly, so it cannot be private. A null instance throws a
    // NullPointerException here.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(SmartKeyAddNamePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      SmartKeyAddNamePresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      SmartKeyAddNamePresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
