/*
 * Writes four collaborators into a KeyShareSuccessPresenter after it has been constructed: the
 * error handler, the Application, the image loader and the app manager. create and the constructor
 * capture one provider per value, injectMembers reads them, and the four static setters perform
 * the assignments.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareSuccessPresenterInjector implements dagger.MembersInjector<KeyShareSuccessPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public KeyShareSuccessPresenterInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Nothing is validated or resolved at construction; providers are kept as references and
    // queried only on injection.
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<KeyShareSuccessPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new KeyShareSuccessPresenterInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
  public void injectMembers(KeyShareSuccessPresenter instance) {
    // Every provider gets a fresh get() for each presenter injected, so two calls read each
    // provider twice. Whether the same objects come back depends on those providers.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(KeyShareSuccessPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(KeyShareSuccessPresenter instance, Application application) {
    // The setters write straight into fields visible to this package and accept null, so a
    // presenter given null here keeps null in that field.
    instance.application = application;
  }

  public static void injectImageLoader(KeyShareSuccessPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(KeyShareSuccessPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
