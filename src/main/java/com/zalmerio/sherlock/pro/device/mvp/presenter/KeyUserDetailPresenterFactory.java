/*
 * Sits between the KeyUserContract providers and KeyUserDetailPresenter: getPresenter hands its
 * six stored providers to the static buildPresenter, which calls the constructor and then the
 * setters of KeyUserDetailPresenterInjector. create offers the same path to callers holding
 * providers, and newKeyUserDetailPresenter to callers holding plain values.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.KeyUserContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a KeyUserDetailPresenter from KeyUserContract's Model and View2 plus four
 * field-injected values. No instance is cached, so every get() returns a new presenter.
 */
public final class KeyUserDetailPresenterFactory implements dagger.internal.Factory {
  private final Provider<KeyUserContract.Model> model;

  private final Provider<KeyUserContract.View2> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public KeyUserDetailPresenterFactory(Provider<KeyUserContract.Model> model,
      Provider<KeyUserContract.View2> view,
      Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader, Provider<com.jess.arms.integration.AppManager> appManager) {
    // Fields are final and set once, so a factory is bound for life to these six providers.
    // Reading them is deferred until a presenter is built.
    this.model = model;
    this.view = view;
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  @Override
  public Object get() {
    // Just forwards to getPresenter; the Object return type comes from the Factory type being used
    // without a type argument.
    return getPresenter();
  }

  public KeyUserDetailPresenter getPresenter() {
    return buildPresenter(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static KeyUserDetailPresenter buildPresenter(Provider<KeyUserContract.Model> model,
      Provider<KeyUserContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Construction needs only the Model and View2. The presenter then has no error handler,
    // Application, image loader or app manager until the four lines below run, in that order.
    KeyUserDetailPresenter instance = new KeyUserDetailPresenter(model.get(), view.get());
    KeyUserDetailPresenterInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    KeyUserDetailPresenterInjector.injectApplication(instance, application.get());
    KeyUserDetailPresenterInjector.injectImageLoader(instance, imageLoader.get());
    KeyUserDetailPresenterInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  public static KeyUserDetailPresenterFactory create(Provider<KeyUserContract.Model> model,
      Provider<KeyUserContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new KeyUserDetailPresenterFactory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static KeyUserDetailPresenter newKeyUserDetailPresenter(KeyUserContract.Model model,
      KeyUserContract.View2 rootView) {
    // Skips the providers and every setter, so the result carries only the model and view passed
    // in; a null argument is handed to the constructor unchanged.
    return new KeyUserDetailPresenter(model, rootView);
  }
}
