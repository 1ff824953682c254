/*
 * Builds PartRelateDevicePresenter objects for dependency injection, using the Model and View2
 * types of PartsBindContract. The six providers are stored at construction and are resolved only
 * inside get, which delegates to provideInstance. That method constructs the presenter from model
 * and view, then assigns the error handler, application, image loader and app manager through
 * PartRelateDevicePresenterMembersInjector. newInstance stops after the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsBindContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartRelateDevicePresenterFactory implements Factory<PartRelateDevicePresenter> {
  private final Provider<PartsBindContract.Model> modelProvider;

  /**
   * The view comes from a View2 provider, and the same View2 type is required by both
   * provideInstance and newInstance.
   */
  private final Provider<PartsBindContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are kept as given, without checks; they are first dereferenced when get runs.
   */
  public PartRelateDevicePresenterFactory(Provider<PartsBindContract.Model> modelProvider, Provider<PartsBindContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Every call creates a separate presenter and calls get once on each of the six providers.
   */
  @Override
  public PartRelateDevicePresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static PartRelateDevicePresenter provideInstance(Provider<PartsBindContract.Model> modelProvider, Provider<PartsBindContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // The four injected fields are assigned only after the constructor returns, so they cannot be
    // used inside it. An exception from any provider ends the build with no presenter returned.
    PartRelateDevicePresenter instance = new PartRelateDevicePresenter(modelProvider.get(), viewProvider.get());
    PartRelateDevicePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PartRelateDevicePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartRelateDevicePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartRelateDevicePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static PartRelateDevicePresenterFactory create(Provider<PartsBindContract.Model> modelProvider, Provider<PartsBindContract.View2> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartRelateDevicePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Construction only: the error handler, application, image loader and app manager are left
   * unassigned by this path.
   */
  public static PartRelateDevicePresenter newInstance(PartsBindContract.Model model, PartsBindContract.View2 rootView) {
    return new PartRelateDevicePresenter(model, rootView);
  }
}
