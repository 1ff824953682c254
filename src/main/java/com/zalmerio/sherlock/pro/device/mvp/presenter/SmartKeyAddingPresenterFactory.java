/*
 * Assembles a SmartKeyAddingPresenter. It passes a SmartKeyAddContract Model and View2 to the
 * constructor, then sets four framework fields through SmartKeyAddingPresenterMembersInjector's
 * static setters. get() uses the providers this object holds, provideInstance accepts them as
 * arguments, and newInstance builds the presenter without the field step.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddContract;

public final class SmartKeyAddingPresenterFactory implements Factory<SmartKeyAddingPresenter> {
  /**
   * All six providers are consulted on every get(). Nothing is cached, so each call constructs a
   * separate presenter.
   */
  private final Provider<SmartKeyAddContract.Model> modelProvider;

  private final Provider<SmartKeyAddContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SmartKeyAddingPresenterFactory(
      Provider<SmartKeyAddContract.Model> modelProvider,
      Provider<SmartKeyAddContract.View2> rootViewProvider,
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
  public SmartKeyAddingPresenter get() {
    // Delegates so that the instance and static paths build in the same order.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static SmartKeyAddingPresenter provideInstance(
      Provider<SmartKeyAddContract.Model> modelProvider,
      Provider<SmartKeyAddContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The model is resolved before the view. The error handler, application, image loader and app
    // manager are fetched only after construction, so the constructor cannot use them, and a
    // failing lookup discards the partly set presenter.
    SmartKeyAddingPresenter instance =
        new SmartKeyAddingPresenter(modelProvider.get(), rootViewProvider.get());
    // Goes through the injector's static setters, which write that presenter's m-prefixed fields,
    // with no injector object needed.
    SmartKeyAddingPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    SmartKeyAddingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SmartKeyAddingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SmartKeyAddingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SmartKeyAddingPresenterFactory create(
      Provider<SmartKeyAddContract.Model> modelProvider,
      Provider<SmartKeyAddContract.View2> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Only captures the providers. Lookups and any failures happen later, in get().
    return new SmartKeyAddingPresenterFactory(
        modelProvider,
        rootViewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Constructor only. The four fields stay as the constructor leaves them until someone sets them.
   */
  public static SmartKeyAddingPresenter newInstance(
      SmartKeyAddContract.Model model, SmartKeyAddContract.View2 rootView) {
    return new SmartKeyAddingPresenter(model, rootView);
  }
}
