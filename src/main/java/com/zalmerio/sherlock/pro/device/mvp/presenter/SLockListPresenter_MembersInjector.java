/*
 * Completes an SLockListPresenter after construction by setting four fields: the RxErrorHandler,
 * Application, ImageLoader and AppManager. The providers given to create or the constructor are
 * read in injectMembers, and each value goes to a static setter that performs a single field
 * assignment. SLockListPresenter_Factory reuses those setters, passing values it has already
 * fetched.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SLockListPresenter_MembersInjector implements dagger.MembersInjector<SLockListPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SLockListPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static dagger.MembersInjector<SLockListPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SLockListPresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SLockListPresenter instance) {
    // The order of assignment is error handler, application, image loader, app manager. An
    // exception from any provider leaves the later fields at their prior values.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(SLockListPresenter instance, RxErrorHandler errorHandler) {
    // Performs a direct assignment with no validation. A null handler is stored, and a null
    // instance throws NullPointerException. The field must be reachable from this package.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(SLockListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(SLockListPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(SLockListPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
