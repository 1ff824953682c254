/*
 * Builds LogsCenterPresenter objects from MsgListContract's Model and View2 plus four field
 * values. One factory instance may serve many requests. Every get or getPresenter call goes
 * through buildPresenter, which creates a new presenter and asks each of the six providers for a
 * value once.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.MsgListContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Only provider references live here; there is no cached presenter, so no state carries over from
 * one build to the next.
 */
public final class LogsCenterPresenterFactory implements dagger.internal.Factory {
  private final Provider<MsgListContract.Model> model;

  private final Provider<MsgListContract.View2> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public LogsCenterPresenterFactory(Provider<MsgListContract.Model> model,
      Provider<MsgListContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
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

  public LogsCenterPresenter getPresenter() {
    return buildPresenter(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static LogsCenterPresenter buildPresenter(Provider<MsgListContract.Model> model,
      Provider<MsgListContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Constructor arguments come first, model then view. The injected fields follow through
    // LogsCenterPresenterInjector's static setters, so those setters decide which presenter fields
    // are written.
    LogsCenterPresenter instance = new LogsCenterPresenter(model.get(), view.get());
    LogsCenterPresenterInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    LogsCenterPresenterInjector.injectApplication(instance, application.get());
    LogsCenterPresenterInjector.injectImageLoader(instance, imageLoader.get());
    LogsCenterPresenterInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  public static LogsCenterPresenterFactory create(Provider<MsgListContract.Model> model,
      Provider<MsgListContract.View2> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Equivalent to the public constructor, with arguments in the same order. The returned factory
    // reads no provider until its first get.
    return new LogsCenterPresenterFactory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static LogsCenterPresenter newLogsCenterPresenter(MsgListContract.Model model,
      MsgListContract.View2 rootView) {
    // Returns a presenter with no injected fields; none of the six providers are consulted.
    return new LogsCenterPresenter(model, rootView);
  }
}
