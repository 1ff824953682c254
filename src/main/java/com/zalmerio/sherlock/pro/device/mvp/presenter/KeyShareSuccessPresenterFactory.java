/*
 * Supplies KeyShareSuccessPresenter objects. The factory stores six providers. get runs
 * providePresenter, which calls the static provide method. That method constructs the presenter
 * from an EmptyDeviceContract.Model and an EmptyDeviceContract.View2. It then passes the values of
 * the other four providers, one per call, to KeyShareSuccessPresenterInjector's
 * injectRxErrorHandler, injectApplication, injectImageLoader and injectAppManager. create builds
 * the factory, and newInstance only runs the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyDeviceContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareSuccessPresenterFactory implements Factory {
  /**
   * Fetched once per build and passed to the presenter constructor as its first argument.
   */
  private final Provider<EmptyDeviceContract.Model> modelProvider;

  private final Provider<EmptyDeviceContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public KeyShareSuccessPresenterFactory(
      Provider<EmptyDeviceContract.Model> modelProvider,
      Provider<EmptyDeviceContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call builds anew, so callers get a different presenter every time and every provider is
   * asked again.
   */
  @Override
  public KeyShareSuccessPresenter get() {
    return providePresenter();
  }

  public KeyShareSuccessPresenter providePresenter() {
    return provideKeyShareSuccessPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static KeyShareSuccessPresenter provideKeyShareSuccessPresenter(
      Provider<EmptyDeviceContract.Model> modelProvider,
      Provider<EmptyDeviceContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The model comes before the view in argument order. The four later calls happen only after
    // the constructor returns, so their values are not available inside it.
    KeyShareSuccessPresenter instance = new KeyShareSuccessPresenter(modelProvider.get(), viewProvider.get());
    KeyShareSuccessPresenterInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    KeyShareSuccessPresenterInjector.injectApplication(instance, applicationProvider.get());
    KeyShareSuccessPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    KeyShareSuccessPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * No checks are made on the providers. A null provider fails only once get reaches it.
   */
  public static KeyShareSuccessPresenterFactory create(
      Provider<EmptyDeviceContract.Model> modelProvider,
      Provider<EmptyDeviceContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new KeyShareSuccessPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Returns a presenter built only by its constructor. The four calls made in the provide method
   * are not made here.
   */
  public static KeyShareSuccessPresenter newInstance(EmptyDeviceContract.Model model,
      EmptyDeviceContract.View2 view2) {
    return new KeyShareSuccessPresenter(model, view2);
  }
}
