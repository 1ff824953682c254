/*
 * Creates a SmartKeyAddNamePresenter from an SDeviceSearchContract Model and View2, then sets its
 * error handler, application, image loader and app manager through
 * SmartKeyAddNamePresenterMembersInjector's static setters. get() applies this to the providers
 * captured by create or the constructor. provideInstance takes the providers as arguments, and
 * newInstance only calls the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceSearchContract;

public final class SmartKeyAddNamePresenterFactory implements Factory<SmartKeyAddNamePresenter> {
  /**
   * The factory keeps providers, not values, and calls each one once per get(). It holds no
   * presenter itself, so each get() yields a new presenter.
   */
  private final Provider<SDeviceSearchContract.Model> modelProvider;

  private final Provider<SDeviceSearchContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SmartKeyAddNamePresenterFactory(
      Provider<SDeviceSearchContract.Model> modelProvider,
      Provider<SDeviceSearchContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SmartKeyAddNamePresenter get() {
    // Forwards to provideInstance so that there is only one construction sequence.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static SmartKeyAddNamePresenter provideInstance(
      Provider<SDeviceSearchContract.Model> modelProvider,
      Provider<SDeviceSearchContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The view comes from its provider after the model. The four framework values are fetched only
    // after the constructor has finished, so the constructor sees those fields unset.
    SmartKeyAddNamePresenter instance =
        new SmartKeyAddNamePresenter(modelProvider.get(), rootViewProvider.get());
    // Uses the static setters so the factory does not need a MembersInjector instance.
    SmartKeyAddNamePresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    SmartKeyAddNamePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SmartKeyAddNamePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SmartKeyAddNamePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SmartKeyAddNamePresenterFactory create(
      Provider<SDeviceSearchContract.Model> modelProvider,
      Provider<SDeviceSearchContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Makes no provider calls, so any provider failure is deferred to get().
    return new SmartKeyAddNamePresenterFactory(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Leaves out the four field assignments. Callers that use it must set those fields themselves.
   */
  public static SmartKeyAddNamePresenter newInstance(
      SDeviceSearchContract.Model model, SDeviceSearchContract.View2 rootView) {
    return new SmartKeyAddNamePresenter(model, rootView);
  }
}
