/*
 * Makes PartFingerAndPasswordPresenter instances whose constructor takes AccessoryContract's Model
 * and View2, then gives each one an error handler, Application, image loader and app manager via
 * PartFingerAndPasswordPresenterInjector's static setters. The instance methods get and
 * getPresenter merely forward the stored providers to buildPresenter. create and
 * newPartFingerAndPasswordPresenter are static entry points that need no factory instance.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.AccessoryContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The provider fields hold the only state, and they are final, so changing a dependency means
 * building a new factory.
 */
public final class PartFingerAndPasswordPresenterFactory implements dagger.internal.Factory {
  private final Provider<AccessoryContract.Model> model;

  private final Provider<AccessoryContract.View2> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public PartFingerAndPasswordPresenterFactory(Provider<AccessoryContract.Model> model,
      Provider<AccessoryContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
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
    // Returns a new presenter each time, typed as Object because the Factory type carries no type
    // argument.
    return getPresenter();
  }

  public PartFingerAndPasswordPresenter getPresenter() {
    return buildPresenter(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static PartFingerAndPasswordPresenter buildPresenter(
      Provider<AccessoryContract.Model> model, Provider<AccessoryContract.View2> view,
      Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader, Provider<com.jess.arms.integration.AppManager> appManager) {
    // Each build makes six provider reads, model and view first. If view.get() throws, model.get()
    // has already run but no presenter is created.
    PartFingerAndPasswordPresenter instance = new PartFingerAndPasswordPresenter(model.get(), view.get());
    // Setter order matches the injector's injectMembers, and the presenter is returned only after
    // all four setters finish.
    PartFingerAndPasswordPresenterInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    PartFingerAndPasswordPresenterInjector.injectApplication(instance, application.get());
    PartFingerAndPasswordPresenterInjector.injectImageLoader(instance, imageLoader.get());
    PartFingerAndPasswordPresenterInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  public static PartFingerAndPasswordPresenterFactory create(
      Provider<AccessoryContract.Model> model, Provider<AccessoryContract.View2> view,
      Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader, Provider<com.jess.arms.integration.AppManager> appManager) {
    return new PartFingerAndPasswordPresenterFactory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static PartFingerAndPasswordPresenter newPartFingerAndPasswordPresenter(
      AccessoryContract.Model model, AccessoryContract.View2 rootView) {
    // A presenter from this method has none of the four injected fields set, because it bypasses
    // both the providers and the setters.
    return new PartFingerAndPasswordPresenter(model, rootView);
  }
}
