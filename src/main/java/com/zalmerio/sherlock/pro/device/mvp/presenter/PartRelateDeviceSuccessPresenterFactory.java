/*
 * Builds PartRelateDeviceSuccessPresenter objects for dependency injection from GenericContract's
 * Model and View2 plus four shared dependencies. The six providers are kept and are resolved only
 * when get runs, which forwards them to provideInstance. That method constructs the presenter from
 * model and view, then sets the error handler, application, image loader and app manager using
 * PartRelateDeviceSuccessPresenterMembersInjector's static setters. newInstance offers the
 * construction step alone.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.GenericContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartRelateDeviceSuccessPresenterFactory implements Factory<PartRelateDeviceSuccessPresenter> {
  private final Provider<GenericContract.Model> modelProvider;

  /**
   * This must provide GenericContract.View2, the same type the presenter constructor takes in both
   * provideInstance and newInstance.
   */
  private final Provider<GenericContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without inspecting them; any failure from a bad provider appears only
   * later, in get.
   */
  public PartRelateDeviceSuccessPresenterFactory(Provider<GenericContract.Model> modelProvider, Provider<GenericContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * No instance is cached here, so each call builds a new presenter and asks every provider for a
   * value once.
   */
  @Override
  public PartRelateDeviceSuccessPresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static PartRelateDeviceSuccessPresenter provideInstance(Provider<GenericContract.Model> modelProvider, Provider<GenericContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // The model and view are passed to the constructor, and the remaining four dependencies are
    // written afterwards. The presenter's constructor therefore sees those fields unset. If a
    // provider throws partway through, the exception escapes and the instance is discarded.
    PartRelateDeviceSuccessPresenter instance = new PartRelateDeviceSuccessPresenter(modelProvider.get(), viewProvider.get());
    PartRelateDeviceSuccessPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PartRelateDeviceSuccessPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartRelateDeviceSuccessPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartRelateDeviceSuccessPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static PartRelateDeviceSuccessPresenterFactory create(Provider<GenericContract.Model> modelProvider, Provider<GenericContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartRelateDeviceSuccessPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Leaves the error handler, application, image loader and app manager fields as the constructor
   * sets them, because no injector call follows.
   */
  public static PartRelateDeviceSuccessPresenter newInstance(GenericContract.Model model, GenericContract.View2 rootView) {
    return new PartRelateDeviceSuccessPresenter(model, rootView);
  }
}
