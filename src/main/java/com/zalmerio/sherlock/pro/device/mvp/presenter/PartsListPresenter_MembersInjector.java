/*
 * Fills the four injectable fields of an already constructed PartsListPresenter: its
 * RxErrorHandler, Application, ImageLoader and AppManager. The constructor or create stores one
 * Provider per field. injectMembers later calls get() on each Provider and passes the result to
 * the matching static inject method, which assigns the field directly. The static methods need no
 * injector object, so a factory in this package that already holds the values can call them.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartsListPresenter_MembersInjector implements dagger.MembersInjector<PartsListPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public PartsListPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static dagger.MembersInjector<PartsListPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new PartsListPresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(PartsListPresenter instance) {
    // The providers are read in a fixed order, from the error handler to the app manager. If one
    // get() throws, the fields assigned before it keep their new values and the ones after it are
    // left untouched.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(PartsListPresenter instance, RxErrorHandler errorHandler) {
    // This is a bare field write with no null check, so a null errorHandler is stored as given,
    // while a null instance throws NullPointerException. The field must be visible from this
    // package for this assignment to compile.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(PartsListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PartsListPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PartsListPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
