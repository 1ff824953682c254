/*
 * Fills a LogsCenterPresenter's error handler, Application, image loader and app manager from four
 * stored providers. injectMembers reads the providers and delegates to the static setters, which
 * LogsCenterPresenterFactory also calls directly right after construction. The setters can
 * therefore be used without any injector instance.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogsCenterPresenterInjector implements dagger.MembersInjector<LogsCenterPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public LogsCenterPresenterInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Providers are kept unchecked and unread until injection, so building the injector calls none
    // of them.
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<LogsCenterPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new LogsCenterPresenterInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
  public void injectMembers(LogsCenterPresenter instance) {
    // Calling injectMembers twice on the same presenter reads every provider again and overwrites
    // all four fields with the new values.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(LogsCenterPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(LogsCenterPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(LogsCenterPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(LogsCenterPresenter instance, com.jess.arms.integration.AppManager appManager) {
    // Like the other setters, this accepts null and replaces whatever appManager held before.
    instance.appManager = appManager;
  }
}
