/*
 * Fills errorHandler, application, imageLoader and appManager on an already constructed
 * SherlockDrawerPresenter. One Provider per field is stored at construction. injectMembers calls
 * get() on each in turn and passes the value to a static setter that performs one field write.
 * SherlockDrawerPresenter_Factory uses the same setters right after calling the presenter's
 * constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SherlockDrawerPresenter_MembersInjector implements dagger.MembersInjector<SherlockDrawerPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SherlockDrawerPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static dagger.MembersInjector<SherlockDrawerPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SherlockDrawerPresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SherlockDrawerPresenter instance) {
    // Each run of injectMembers fetches fresh values and replaces all four fields in this order.
    // An exception from a provider leaves the fields after it unchanged.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(SherlockDrawerPresenter instance,
      RxErrorHandler errorHandler) {
    // A single unchecked assignment. A null instance throws NullPointerException, and a null
    // handler is stored as given.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(SherlockDrawerPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(SherlockDrawerPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(SherlockDrawerPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
