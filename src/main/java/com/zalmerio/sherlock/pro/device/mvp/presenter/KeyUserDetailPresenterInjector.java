/*
 * Assigns an RxErrorHandler, the Application, an ImageLoader and an AppManager to a
 * KeyUserDetailPresenter. injectMembers pulls one value from each stored provider and passes it to
 * the matching static setter. KeyUserDetailPresenterFactory calls the setters directly after
 * construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyUserDetailPresenterInjector implements dagger.MembersInjector<KeyUserDetailPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public KeyUserDetailPresenterInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Storing is all the constructor does; a provider supplied as null causes a
    // NullPointerException only once injectMembers calls get on it.
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<KeyUserDetailPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new KeyUserDetailPresenterInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
  public void injectMembers(KeyUserDetailPresenter instance) {
    // Values are fetched and assigned one at a time rather than all fetched first, so an exception
    // from a later provider leaves the presenter partly injected.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(KeyUserDetailPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // The target field is errorHandler. It is written directly, so it must stay accessible from
    // this package and must not be final.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(KeyUserDetailPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeyUserDetailPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(KeyUserDetailPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
