/*
 * Supplies the four injected fields of KeyShareUserPresenter in two ways. injectMembers serves a
 * presenter built elsewhere, and the static setters serve one that KeyShareUserPresenterFactory
 * has just constructed. Each setter is a single assignment; the instance methods add only the
 * provider lookups.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareUserPresenterInjector implements dagger.MembersInjector<KeyShareUserPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public KeyShareUserPresenterInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // The constructor keeps the four providers as passed, without calling or checking them.
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<KeyShareUserPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new KeyShareUserPresenterInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
  public void injectMembers(KeyShareUserPresenter instance) {
    // Order is fixed at error handler, Application, image loader, app manager. If a later provider
    // throws, the earlier fields have already been overwritten.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(KeyShareUserPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // KeyShareUserPresenterFactory.buildPresenter calls these setters directly, so renaming or
    // removing one of them breaks that factory too.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(KeyShareUserPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(KeyShareUserPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(KeyShareUserPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
