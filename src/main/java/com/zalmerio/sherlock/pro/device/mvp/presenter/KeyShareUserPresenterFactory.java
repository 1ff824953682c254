/*
 * Produces KeyShareUserPresenter instances: the KeyShareUserContract Model and View2 providers
 * supply the constructor arguments, and KeyShareUserPresenterInjector's static setters then fill
 * the error handler, Application, image loader and app manager. get and getPresenter both route
 * into buildPresenter, which constructs anew on every call. The factory itself keeps only its six
 * providers.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareUserContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The Factory type appears without a type argument, which is why get is declared to return Object;
 * getPresenter gives callers the concrete type.
 */
public final class KeyShareUserPresenterFactory implements dagger.internal.Factory {
  private final Provider<KeyShareUserContract.Model> model;

  private final Provider<KeyShareUserContract.View2> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public KeyShareUserPresenterFactory(Provider<KeyShareUserContract.Model> model,
      Provider<KeyShareUserContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.model = model;
    this.view = view;
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  @Override
  public Object get() {
    return getPresenter();
  }

  public KeyShareUserPresenter getPresenter() {
    return buildPresenter(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static KeyShareUserPresenter buildPresenter(Provider<KeyShareUserContract.Model> model,
      Provider<KeyShareUserContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Java evaluates arguments left to right, so model.get() runs before view.get(), and both run
    // before any field write. One build reads all six providers once, so three builds make
    // eighteen reads.
    KeyShareUserPresenter instance = new KeyShareUserPresenter(model.get(), view.get());
    // The injector's static setters decide which fields get set and under what names, so a new
    // injected field must be added both there and here.
    KeyShareUserPresenterInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    KeyShareUserPresenterInjector.injectApplication(instance, application.get());
    KeyShareUserPresenterInjector.injectImageLoader(instance, imageLoader.get());
    KeyShareUserPresenterInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  public static KeyShareUserPresenterFactory create(Provider<KeyShareUserContract.Model> model,
      Provider<KeyShareUserContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new KeyShareUserPresenterFactory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  /**
   * No provider is touched and no field is injected, so a presenter from here lacks its four
   * injected values until a caller sets them.
   */
  public static KeyShareUserPresenter newKeyShareUserPresenter(KeyShareUserContract.Model model,
      KeyShareUserContract.View2 rootView) {
    return new KeyShareUserPresenter(model, rootView);
  }
}
