/*
 * Sets four dependencies on an AdDetailPresenter that already exists: an RxErrorHandler, the
 * Application, an ImageLoader and an AppManager. Each value comes from a Provider held since
 * construction. The static inject methods do the actual writes, and injectMembers simply calls
 * them in turn.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdDetailPresenterInjector implements dagger.MembersInjector<AdDetailPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public AdDetailPresenterInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Providers are only stored here, not called, so a null provider goes unnoticed until
    // injectMembers runs and fails on it.
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<AdDetailPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new AdDetailPresenterInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
  public void injectMembers(AdDetailPresenter instance) {
    // Each call asks every provider once, in this order. If imageLoader.get() throws, errorHandler
    // and application are already set, while imageLoader and appManager keep their prior values.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(AdDetailPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // Because this is a direct field assignment, errorHandler must remain non-private and
    // non-final. A null value is stored without any check.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(AdDetailPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(AdDetailPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(AdDetailPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
